/*
 * Robolectric tests of the update prompt driven by Remote Config values. They show that a version
 * of 8 prompts while 7 or the defaults do not, that Update opens the configured url, and that No
 * thanks finishes the app only when the update is forced.
 */
package com.dalreren.swiftly;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /**
     * Used both as the value served and as the expected data of the opened intent.
     */
    private static final String URL = "https://example.org/swiftly";

    /** Puts the values on the server side, then starts the app twice: the first start fetches them. */
    private MainActivity startWith(int version, boolean forcedUpdate) {
        FirebaseRemoteConfig.server.put("isUpdate", true);
        FirebaseRemoteConfig.server.put("version", version);
        FirebaseRemoteConfig.server.put("update_url", URL);
        FirebaseRemoteConfig.server.put("forcedUpdate", forcedUpdate);
        // The first start only fetches, since the activation completes later on the main looper.
        // The second start is the one that reads the new values and shows the dialog.
        Robolectric.setupActivity(MainActivity.class);
        return Robolectric.setupActivity(MainActivity.class);
    }

    /** Clicks the dialog's button; the dialog hands the click on through the main looper. */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Without idling the looper, the posted click would not have run when the asserts check
        // its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void emptyServer() {
        FirebaseRemoteConfig.server.clear();
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newVersionPromptsAndUpdateOpensTheUrl() {
        // Version 8 is above the app's own and prompts; noPromptAtVersionSevenOrWithDefaults shows
        // 7 does not.
        MainActivity activity = startWith(8, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.new_version), shadowOf(dialog).getTitle());
        click(DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(URL, intent.getDataString());
    }

    @Test
    public void noThanksClosesTheAppOnlyWhenForced() {
        // Not forced: No thanks only dismisses the dialog and the activity keeps running.
        MainActivity activity = startWith(8, false);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(activity.isFinishing());

        // The second call starts two new activities. The first still reads the old unforced
        // values, and the returned one reads forcedUpdate true, so its No thanks finishes it.
        activity = startWith(8, true);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noPromptAtVersionSevenOrWithDefaults() {
        // With the server empty, activation leaves only the defaults, and they show no dialog.
        Robolectric.setupActivity(MainActivity.class);
        Robolectric.setupActivity(MainActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        startWith(7, true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
