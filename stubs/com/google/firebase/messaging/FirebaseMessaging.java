package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Messaging, whose token comes from Google's servers: the token is made on
 * this device. Field h is the token task, under the name that the app reads.
 */
public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public final Task<String> h = Tasks.forResult(UUID.randomUUID().toString());

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }
}
