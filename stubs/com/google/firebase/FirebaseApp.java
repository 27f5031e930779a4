/*
 * initializeApp in this stub always returns one shared instance, whereas Firebase's returns null
 * when no project options are found in the resources.
 */
package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's app object: Firebase is not served here. Only the member that the app
 * calls; there is no project configuration to read.
 */
public class FirebaseApp {

    private static FirebaseApp instance;

    public static FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
