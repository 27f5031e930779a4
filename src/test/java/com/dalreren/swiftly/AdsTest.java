/*
 * Robolectric tests of how the banner ad follows MainActivity. They check the banner's parent,
 * pause and resume, reloading through the ads button, removal on destroy, and that a stored app id
 * does not turn ads off.
 */
package com.dalreren.swiftly;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;

import com.dalreren.swiftly.helpers.AppKeys;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void bannerFollowsTheMainScreensLifecycle() {
        // setup runs create, start and resume, so the banner already sits in MainActivity.banner
        // when it is read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AdView adView = MainActivity.lifecycleController.adView;
        assertSame(MainActivity.banner, adView.getParent());
        // Pausing and resuming the activity must reach the AdView's pause and resume, which set
        // and clear its paused field.
        controller.pause();
        assertTrue(adView.paused);
        controller.resume();
        assertFalse(adView.paused);

        adView.setVisibility(View.GONE);
        // Releasing ivAds goes through MainTouchListener's ad branch, whose loadAd makes the
        // hidden view visible again.
        MainActivityTest.release(controller.get().ivAds);
        assertEquals(View.VISIBLE, adView.getVisibility());

        controller.pause().stop().destroy();
        // destroy removes the AdView from its parent, so this holds only if the activity's
        // teardown calls it.
        assertNull(adView.getParent());
    }

    @Test
    public void storedAppIdDoesNotTurnAdsOff() {
        // Stores an app id pair where the check reads it. Because the key has no content the check
        // cannot pass, so adsEnabled stays 1 and the banner is shown.
        RuntimeEnvironment.getApplication().getSharedPreferences("SettingsPref", Context.MODE_PRIVATE).edit()
                .putString("appID", "abc").putString("appNID", "0aff").commit();
        Robolectric.setupActivity(MainActivity.class);
        assertEquals(0, AppKeys.AES_KEY.length);
        assertEquals(1, MainActivity.adsEnabled);
        assertEquals(View.VISIBLE, MainActivity.banner.getVisibility());
    }
}
