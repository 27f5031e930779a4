/*
 * loadAd here takes no argument and only makes the view visible, whereas the Google Mobile Ads
 * SDK's loadAd takes an AdRequest and fetches an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Google's banner ad view: the ad service is not served here. It shows "Ad" where a
 * banner would be.
 */
public class AdView extends TextView {

    public boolean paused;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        setVisibility(GONE);
    }

    public void loadAd() {
        setVisibility(VISIBLE);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
