/*
 * getToken in this stub returns an already completed task holding a random UUID, whereas Firebase
 * Messaging gets its token from the FCM servers asynchronously.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Messaging, whose token comes from Google's servers: the token is made on
 * this device.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Task<String> token = Tasks.forResult(UUID.randomUUID().toString());

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return token;
    }
}
