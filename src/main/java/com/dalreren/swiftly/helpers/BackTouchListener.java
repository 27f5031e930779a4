/*
 * Acts only on ACTION_UP, so one press and release runs the feedback and finish exactly once. The
 * button argument is ignored.
 */
package com.dalreren.swiftly.helpers;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.dalreren.swiftly.MainActivity;

/**
 * Back button: on release, plays the typing feedback and closes the screen.
 */
public class BackTouchListener implements View.OnTouchListener {

    private final Activity activity;

    public BackTouchListener(int button, Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MainActivity.playFeedback();
            activity.finish();
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
