package net.crowdconnected.androidcolocator;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the CrowdConnected CoLocator SDK, which no registry serves: it locates nothing and
 * keeps what it is given, so that a run can read it back.
 */
public class CoLocator {
    private static final CoLocator INSTANCE = new CoLocator();

    public Application application;
    public String url;
    public String appKey;
    public final Map<String, String> aliases = new HashMap<>();

    public static void start(Application application, String url, String appKey) {
        INSTANCE.application = application;
        INSTANCE.url = url;
        INSTANCE.appKey = appKey;
    }

    public static CoLocator instance() {
        return INSTANCE;
    }

    public void addAlias(String key, String value) {
        aliases.put(key, value);
    }
}
