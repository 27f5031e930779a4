/*
 * Declares the app's Application subclass, which adds nothing to Application.
 */
package com.dalreren.swiftly;

import android.app.Application;

public class MyApplication extends Application {
}
