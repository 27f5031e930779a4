/*
 * Last step of the token chain: it logs the carried value under the tag FCM, or logs the chain's
 * exception as a warning. MainActivityTest matches the exact text "Messaging ready: " plus the
 * token. The id is ignored.
 */
package com.dalreren.swiftly.common;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Ends the Firebase Messaging chain: logs its result or its exception.
 */
public final class MessagingCompleteListener implements OnCompleteListener<String> {

    public MessagingCompleteListener(int id) {
    }

    @Override
    public void onComplete(Task<String> task) {
        if (task.isSuccessful()) {
            Log.d("FCM", "Messaging ready: " + task.getResult());
        } else {
            Log.w("FCM", "Messaging failed", task.getException());
        }
    }
}
