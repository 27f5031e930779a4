/*
 * Logs the Boolean from Remote Config's fetch under the tag RemoteConfig, or logs the exception
 * when the fetch fails, in which case the previously active values or the defaults stay in use.
 * The id argument is ignored.
 */
package com.dalreren.swiftly.common;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs the outcome of Remote Config's fetchAndActivate.
 */
public final class FetchCompleteListener implements OnCompleteListener<Boolean> {

    public FetchCompleteListener(int id) {
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            Log.d("RemoteConfig", "Config params updated: " + task.getResult());
        } else {
            Log.d("RemoteConfig", "Fetch failed", task.getException());
        }
    }
}
