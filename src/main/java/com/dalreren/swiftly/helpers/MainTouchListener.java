/*
 * Acts only on ACTION_UP and plays the feedback before either action, so every button release
 * gives the same feedback.
 */
package com.dalreren.swiftly.helpers;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.dalreren.swiftly.MainActivity;
import com.dalreren.swiftly.SettingsActivity;

/**
 * Main screen buttons: on release, plays the feedback, then 0 (settings) opens the settings
 * screen and 1 (ads) loads the main banner's ad again.
 */
public class MainTouchListener implements View.OnTouchListener {

    private final MainActivity activity;
    private final int button;

    public MainTouchListener(MainActivity activity, int button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            MainActivity.playFeedback();
            // Any button value other than 0 takes the ad branch, not only 1.
            if (button == 0) {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
            } else {
                // Needs MainActivity.lifecycleController and its adView to be set, and
                // BannerAdController sets adView only while adsEnabled is 1.
                MainActivity.lifecycleController.adView.loadAd();
            }
        }
        // Returns false so the event is not consumed and the view's own handling still runs.
        return false;
    }
}
