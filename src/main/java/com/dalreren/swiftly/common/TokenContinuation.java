/*
 * Runs only after the token task succeeds, because a failure skips success continuations and
 * reaches the final listener as an exception. It logs the token and returns it in a completed task
 * so the next step still receives it. The id is ignored.
 */
package com.dalreren.swiftly.common;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Receives the Firebase Messaging token, logs it and hands it on.
 */
public final class TokenContinuation implements SuccessContinuation<String, String> {

    public TokenContinuation(int id) {
    }

    @Override
    public Task<String> then(String token) {
        Log.d("FCM", "Token: " + token);
        return Tasks.forResult(token);
    }
}
