/*
 * No network request and no minimum fetch interval: each fetchAndActivate copies the static server
 * map when called, whereas Firebase Remote Config fetches from its servers and throttles repeated
 * fetches.
 */
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, which is not served here. The defaults apply until a fetch
 * activates the values that the server side holds; the fetch finishes on the main looper, as the
 * real one finishes later. Only a test's own call fills the server side.
 */
public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /** The values that the server side holds. */
    public static final Map<String, Object> server = new HashMap<>();

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** Completes with true when the activated values differ from those active before. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        Map<String, Object> fetched = new HashMap<>(server);
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean updated = !fetched.equals(active);
            active.clear();
            active.putAll(fetched);
            result.setResult(updated);
        });
        return result.getTask();
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    public String getString(String key) {
        Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }
}
