package ly.img.android.events;

import java.util.HashMap;

/**
 * Stand-in for the photo editor SDK's base event accessor map, which no registry serves: the one
 * map that each library's $EventAccessorMap adds its entry to when its class is initialised.
 */
public final class $EventAccessorMap {
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();

    static {
        register($EventAccessorMap.class);
    }

    /**
     * Adds a library's entry, keyed by its map class, and returns the shared map.
     */
    public static HashMap<Class<?>, Class<?>> register(Class<?> libraryMap) {
        classAccessorsMap.put(libraryMap, libraryMap);
        return classAccessorsMap;
    }
}
