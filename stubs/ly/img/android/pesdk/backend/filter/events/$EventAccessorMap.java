package ly.img.android.pesdk.backend.filter.events;

import java.util.HashMap;

/**
 * Stand-in for this photo editor SDK library's event accessor map: initialising it adds its entry
 * to the base map.
 */
public final class $EventAccessorMap {
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap =
            ly.img.android.events.$EventAccessorMap.register($EventAccessorMap.class);
}
