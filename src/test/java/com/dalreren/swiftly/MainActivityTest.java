/*
 * Robolectric tests of the main screen: its startup state, sending a chat link with a number and
 * message or a Toast without one, the chosen typing feedback, and the logged messaging token. The
 * shared release helper is reused by the other test classes.
 */
package com.dalreren.swiftly;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.dalreren.swiftly.common.ChannelFactory;
import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Lifts a finger off the view, as the app's touch listeners wait for. */
    static void release(View view) {
        // A lone ACTION_UP at (0,0) is enough, because the app's listeners check only the action.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void startShowsTheMainScreen() {
        // setupActivity drives the activity to resumed, so the static fields are set by the time
        // the checks run.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(MainActivity.ccp);
        assertTrue(MainActivity.banner.getChildAt(0) instanceof AdView);
        // The channel must be registered with the NotificationManager during startup, not only
        // built.
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel(ChannelFactory.CHANNEL_ID));
        // Startup asks for four permissions in one request, so adding or removing one changes this
        // count.
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void sendOpensTheChatWithTheNumberAndMessage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Selecting DE gives country code 49.
        MainActivity.ccp.setCountryForNameCode("DE");
        // Spaces are stripped on send, leaving 15123456789.
        MainActivity.etMobile.setText("151 2345 6789");
        MainActivity.etMessage.setText("Hi there & bye");
        release(activity.sendButton);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Traced: 49 + 15123456789 gives phone=4915123456789, and form encoding turns spaces into
        // "+" and "&" into "%26".
        assertEquals("https://api.whatsapp.com/send?phone=4915123456789&text=Hi+there+%26+bye", intent.getDataString());
    }

    @Test
    public void sendWithoutANumberOnlyShowsAToast() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        release(activity.sendButton);
        // Takes the next started activity and requires that it is not a view intent, so no chat
        // was opened.
        assertNotEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(activity.getString(R.string.enter_number), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typingPlaysTheChosenFeedback() {
        // The vibrate preference is written before startup, in the default preferences that
        // MainActivity reads.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("vibrate", true).commit();
        Robolectric.setupActivity(MainActivity.class);
        MainActivity.etMobile.setText("1");
        // One change in the number field vibrates for 100 ms.
        assertEquals(100, shadowOf(MainActivity.vibrator).getMilliseconds());
        assertTrue(shadowOf(MainActivity.vibrator).isVibrating());

        // The change goes through MainActivity.preferences and takes effect on the next keystroke,
        // which shows the feedback is read on every call, not fixed at start.
        MainActivity.preferences.edit().putBoolean("vibrate", false).putBoolean("beep", true).commit();
        // Cancelling first means isVibrating afterwards reflects only the following change.
        MainActivity.vibrator.cancel();
        MainActivity.etMessage.setText("a");
        assertFalse(shadowOf(MainActivity.vibrator).isVibrating());
        // Exactly one tone plays, because only the second setText ran with beep on.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void messagingTokenIsHandedOnAndLogged() {
        Robolectric.setupActivity(MainActivity.class);
        // setup also ran the Remote Config fetch through to FetchCompleteListener's log.
        assertFalse(ShadowLog.getLogsForTag("RemoteConfig").isEmpty());
        // getToken returns the same completed task each time, so this is the token the chain
        // logged.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue(ShadowLog.getLogsForTag("FCM").stream().anyMatch(log -> log.msg.equals("Messaging ready: " + token)));
    }
}
