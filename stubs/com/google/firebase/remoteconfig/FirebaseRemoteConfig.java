/*
 * Stand-in for the Firebase Remote Config client (not served). There is no config server, so a
 * fetch activates nothing new and every value comes from the defaults.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private Map<String, Object> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults = new HashMap<>(defaults);
    }

    public Task fetchAndActivate() {
        return new Task(true);
    }

    public long getLong(String key) {
        Object value = defaults.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Unparsable text throws here; Remote Config returns 0.
        return value == null ? 0 : Long.parseLong(value.toString());
    }

    public boolean getBoolean(String key) {
        // Only "true" counts here; Remote Config also accepts 1, yes and on.
        return Boolean.parseBoolean(String.valueOf(defaults.get(key)));
    }
}
