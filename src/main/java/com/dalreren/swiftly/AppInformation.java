/*
 * Shows an information screen whose theme and colors follow the night_mode flag in MainActivity's
 * shared preferences, so MainActivity.onCreate must already have assigned MainActivity.preferences
 * or onCreate throws. The back button gets a touch listener, and the screen builds its own banner
 * ad controller. The pause, resume and destroy callbacks pass through to that controller's ad view
 * only while MainActivity.adsEnabled is 1, a value MainActivity.verifyStoredAppId sets.
 */
package com.dalreren.swiftly;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalreren.swiftly.helpers.BackTouchListener;
import com.dalreren.swiftly.helpers.BannerAdController;

public class AppInformation extends AppCompatActivity {

    public Button backButton;
    public RelativeLayout rl_toolbar, banner;
    /**
     * textcolor and bgcolor hold ARGB color values, while textcolorid and tintcolorid hold color
     * resource ids that still need getColor to resolve.
     */
    public int textcolor, bgcolor, textcolorid, tintcolorid;
    public ConstraintLayout main;
    public TextView tvtoolbartext, tv2, tv22;
    public AppInformation activity;
    public BannerAdController lifecycleController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setTheme(MainActivity.preferences.getBoolean("night_mode", false) ? R.style.AppTheme_Dark : R.style.AppTheme);
        setContentView(R.layout.activity_app_information);
        backButton = findViewById(R.id.back);
        main = findViewById(R.id.main_id_2);
        rl_toolbar = findViewById(R.id.rl_msg_toolbar);
        tvtoolbartext = findViewById(R.id.tv_Favorite_toolbar_text);
        tv2 = findViewById(R.id.tv2);
        tv22 = findViewById(R.id.tv22);
        banner = findViewById(R.id.banner1);
        // Load the saved preferences
        if(MainActivity.preferences.getBoolean("night_mode",false)){
            textcolor=Color.WHITE;
            bgcolor=Color.DKGRAY;
            textcolorid=R.color.yellow;
            tintcolorid=R.color.navyblue;
        }else{
            textcolor=Color.DKGRAY;
            bgcolor=Color.WHITE;
            textcolorid=R.color.navyblue;
            tintcolorid=R.color.yellow;}
        // SRC_ATOP recolors only the opaque pixels of the button background, so its shape is kept.
        backButton.getBackground().setColorFilter(getColor(tintcolorid), PorterDuff.Mode.SRC_ATOP);
        main.setBackgroundColor(bgcolor);
        rl_toolbar.setBackgroundColor(bgcolor);
        banner.setBackgroundColor(bgcolor);
        tvtoolbartext.setTextColor(getResources().getColor(textcolorid));
        tv2.setTextColor(textcolor);
        tv22.setTextColor(textcolor);
        // Back Button Click Listeners
        backButton.setOnTouchListener(new BackTouchListener(0, this));

        if (activity == null)
            return;

        lifecycleController = new BannerAdController(activity, 0);
    }
    @Override
    public final void onPause()
    {

        // lifecycleController is created in onCreate, so these callbacks assume it is set; the ad
        // view itself may be null and is then skipped.
        if (MainActivity.adsEnabled == 1) {
            if (lifecycleController.adView != null) {
                lifecycleController.adView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume()
    {
        if (MainActivity.adsEnabled  == 1) {
            if (lifecycleController.adView != null) {
                lifecycleController.adView.resume();
            }
        }
        super.onResume();
    }

    @Override
    public final void onDestroy()
    {
        if (MainActivity.adsEnabled  == 1) {
            if (lifecycleController.adView != null) {
                lifecycleController.adView.destroy();
            }
        }
        super.onDestroy();
    }
}
