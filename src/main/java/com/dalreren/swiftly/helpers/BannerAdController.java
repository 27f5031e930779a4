/*
 * All the work happens in the constructor, so banner1 must already be in the activity's layout,
 * which means it must run after setContentView. The banner argument is ignored, and callers must
 * handle a null adView.
 */
package com.dalreren.swiftly.helpers;

import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalreren.swiftly.MainActivity;
import com.dalreren.swiftly.R;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner ad into the screen's banner1 and loads it while ads are enabled; otherwise adView
 * stays null. banner names the screen's ad unit (MAIN_BANNER for the main screen, 0 for the info
 * screen).
 */
public class BannerAdController {

    public static final int MAIN_BANNER = 1;

    public AdView adView;

    public BannerAdController(AppCompatActivity activity, int banner) {
        // Only the value 1 adds and loads the ad; 0 or any other value skips all three steps.
        if (MainActivity.adsEnabled == 1) {
            adView = new AdView(activity);
            RelativeLayout layout = activity.findViewById(R.id.banner1);
            layout.addView(adView);
            adView.loadAd();
        }
    }
}
