/*
 * Drives the app's main screen, with a country code picker, mobile number and message fields and a
 * send button, and keeps static state that other screens read: the shared preferences, vibrator,
 * tone generator, input fields, ad flag and banner controller. onCreate loads preferences before
 * applyLocale, which reads them, and it calls verifyStoredAppId before the ad views are shown or
 * hidden by the adsEnabled value that method sets. It then colors the views for day or night,
 * starts Firebase analytics, remote config and messaging, and may offer an update. Finally it
 * attaches listeners and requests any missing permissions.
 */
package com.dalreren.swiftly;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.dalreren.swiftly.common.ChannelFactory;
import com.dalreren.swiftly.common.FetchCompleteListener;
import com.dalreren.swiftly.common.MessagingCompleteListener;
import com.dalreren.swiftly.common.TokenContinuation;
import com.dalreren.swiftly.common.UpdateDialogListener;
import com.dalreren.swiftly.helpers.AppKeys;
import com.dalreren.swiftly.helpers.BannerAdController;
import com.dalreren.swiftly.helpers.InputTextWatcher;
import com.dalreren.swiftly.helpers.MainTouchListener;
import com.dalreren.swiftly.helpers.SendTouchListener;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.hbb20.CountryCodePicker;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class MainActivity extends AppCompatActivity {

    /**
     * Holds the most recently constructed MainActivity, assigned in the constructor before
     * onCreate runs.
     */
    public static MainActivity instance;

    public Button  sendButton, ivSetting, ivAds;
    public TextView tvtoolbartext, tv1, tv2, tv3, tv4, tv5;
    public ScrollView main_act;
    public CardView cv_whatsapp;
    /**
     * These fields are static so other classes can reach them; they point at the views set up by
     * the latest onCreate call.
     */
    public static EditText etMobile, etMessage;
    public static CountryCodePicker ccp;
    public static Vibrator vibrator;
    public static ToneGenerator toneGen;
    public static SharedPreferences preferences;
    public static RelativeLayout banner;

    public static BannerAdController lifecycleController;

    public MainActivity() {
        instance = this;
    }
    /**
     * Uses preferences, vibrator and toneGen, all assigned in onCreate; calling this earlier throws
     * a NullPointerException. Both effects last 100 ms and stay off unless their preference is set.
     */
    public static void playFeedback() {
        if (preferences.getBoolean("vibrate", false)) {
            vibrator.vibrate(100);
        }
        if (preferences.getBoolean("beep", false)) {
            toneGen.startTone(ToneGenerator.TONE_DTMF_0, 100);
        }
    }

    /**
     * Entry i is the locale code for language choice i. Index 0 means follow the device language
     * and is never passed to Locale. LANGUAGE_NAMES holds the label for each entry at the same
     * index.
     */
    public static final String[] LANGUAGE_CODES = {
            "default", "en", "hi", "bn", "es", "fr", "de", "it", "pt", "ru",
            "ar", "zh", "ja", "ko", "id", "vi", "tr", "nl", "fa", "ro", "th", "fil", "ta", "te", "ur"
    };

    /**
     * Requires the static preferences to be assigned already; a null context returns without
     * changing anything.
     */
    public static void applyLocale(Context context) {
        if (context == null) {
            return;
        }

        // The stored value is matched against the language_values resource array. Its order must
        // line up with LANGUAGE_CODES, because the matching position indexes that array.
        String lang = preferences.getString("language", "0");

        if (!lang.isEmpty()) {
            String[] languageValues = context.getResources().getStringArray(R.array.language_values);
            // A stored value that is not in the array leaves the index at 0, so it behaves like
            // the system default choice.
            int languageIndex = 0;
            for (int i = 0; i < languageValues.length; i++) {
                if (languageValues[i].equals(lang)) {
                    languageIndex = i;
                    break;
                }
            }
            String languageCode;
            // For system default, the device language is searched in LANGUAGE_CODES from index 1,
            // skipping the default marker. For example, a device set to fr yields fr, while a
            // language not in the list falls back to en.
            if (languageIndex == 0) {
                String simLanguage = Locale.getDefault().getLanguage();
                languageCode = "en";
                for (int i = 1; i < LANGUAGE_CODES.length; i++) {
                    if (simLanguage.equals(LANGUAGE_CODES[i])) {
                        languageCode = LANGUAGE_CODES[i];
                        break;
                    }
                }
            } else {
                languageCode = LANGUAGE_CODES[languageIndex];
            }

            // The locale becomes the JVM default and is written into the context's resource
            // configuration, so strings loaded afterwards through these resources use it.
            Locale locale = new Locale(languageCode);
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }

    /**
     * Display labels parallel to LANGUAGE_CODES, 25 entries each, so position i names code i.
     */
    public static final String[] LANGUAGE_NAMES = {
            "System Default", "English", "\u0939\u093f\u0928\u094d\u0926\u0940 (Hindi)",
            "\u09AC\u09BE\u0982\u09B2\u09BE (Bengali)", "Espa\u00F1ol (Spanish)",
            "Fran\u00E7ais (French)", "Deutsch (German)",
            "Italiano (Italian)", "Portugu\u00EAs (Portuguese)",
            "\u0420\u0443\u0441\u0441\u043A\u0438\u0439 (Russian)",
            "\u0627\u0644\u0639\u0631\u0628\u064A\u0629 (Arabic)",
            "\u7B80\u4F53\u4E2D\u6587 (Chinese - Simplified)",
            "\u65E5\u672C\u8A9E (Japanese)", "\uD55C\uAD6D\uC5B4 (Korean)",
            "Bahasa Indonesia (Indonesian)",
            "Ti\u1EBFng Vi\u1EC7t (Vietnamese)",
            "T\u00FCrk\u00E7e (Turkish)", "Nederlands (Dutch)",
            "\u0641\u0627\u0631\u0633\u06CC (Persian)",
            "Rom\u00E2n\u0103 (Romanian)", "\u0E44\u0E17\u0E22 (Thai)", "Filipino (Tagalog)", "\u0BA4\u0BAE\u0BBF\u0BB4\u0BCD (Tamil)", "\u0C24\u0C46\u0C32\u0C41\u0C17\u0C41 (Telugu)", "\u0627\u0631\u062F\u0648 (Urdu)"

    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // preferences must be assigned first, since applyLocale, playFeedback and the theme choice
        // below all read it.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        applyLocale(getBaseContext()); // This sets the saved language
        // Any exception from the check is only printed, which leaves adsEnabled at its previous
        // value; that value starts at 1.
        try { verifyStoredAppId();} catch (Exception e) {e.printStackTrace();}

        // The theme must be set before setContentView inflates the views.
        setTheme(preferences.getBoolean("night_mode", false) ? R.style.AppTheme_Dark : R.style.AppTheme);
        setContentView(R.layout.activity_main);
        final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        // The SIM country code is upper-cased and written to the debug log under the COUNTRY tag.
        final String sim = telephonyManager.getSimCountryIso().toUpperCase();

        Log.d("COUNTRY", sim);

        tvtoolbartext= findViewById(R.id.tv_Favorite_toolbar_text);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        main_act = findViewById(R.id.main_act);
        cv_whatsapp= findViewById(R.id.cv_whatsapp);
        ccp  = findViewById(R.id.ccp);
        etMobile = findViewById(R.id.et_msg_mobileno);
        etMessage = findViewById(R.id.et_msg_msg);
        sendButton = findViewById(R.id.btn_msg_sendmsg);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        ccp.setTextSize(50);

        // Load the saved preferences
        int textcolor,bgcolor;
        // Both branches below overwrite these starting values.
        int textcolorid = R.color.navyblue;
        int tintcolorid = R.color.yellow;
        // Night mode uses white text on dark gray, yellow accents and a navy settings tint; day
        // mode uses dark gray on white, navy accents and a yellow tint. The country picker text
        // and its dialog follow the body text color.
        if(preferences.getBoolean("night_mode",false)){
            textcolor=Color.WHITE;
            bgcolor=Color.DKGRAY;
            textcolorid=R.color.yellow;
            tintcolorid=R.color.navyblue;
            ccp.setContentColor(Color.WHITE);
            ccp.setDialogTextColor(Color.WHITE);
        }else{
            textcolor=Color.DKGRAY;
            bgcolor=Color.WHITE;
            textcolorid=R.color.navyblue;
            tintcolorid=R.color.yellow;
            ccp.setContentColor(Color.DKGRAY);
            ccp.setDialogTextColor(Color.DKGRAY);
        }

        main_act.setBackgroundColor(bgcolor);
        cv_whatsapp.setBackgroundColor(bgcolor);
        tvtoolbartext.setTextColor(getResources().getColor(textcolorid));
        sendButton.setTextColor(getResources().getColor(textcolorid));
        etMobile.setTextColor(textcolor);
        // Hints stay gray in both modes.
        etMobile.setHintTextColor(Color.GRAY);
        etMessage.setTextColor(textcolor);
        etMessage.setHintTextColor(Color.GRAY);
        tv1.setTextColor(textcolor);
        tv2.setTextColor(textcolor);
        tv3.setTextColor(textcolor);
        tv4.setTextColor(textcolor);
        tv5.setTextColor(textcolor);
        ivSetting= findViewById(R.id.iv_setting);
        // SRC_ATOP recolors only the drawn pixels of the settings button background.
        ivSetting.getBackground().setColorFilter(getColor(tintcolorid), PorterDuff.Mode.SRC_ATOP);
        Context context = getApplicationContext();
        // Get the vibrate Service from the context
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Create beep sound, releasing the one an earlier instance created
        if (toneGen != null) toneGen.release();
        // The generator plays on the music stream at maximum volume and is shared with
        // playFeedback through the static field.
        toneGen = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);

        ivAds = findViewById(R.id.iv_ads);
        banner = findViewById(R.id.banner1);
        RelativeLayout rl_toolbar;
        rl_toolbar = findViewById(R.id.rl_msg_toolbar);
        rl_toolbar.setBackgroundColor(bgcolor);
        banner.setBackgroundColor(bgcolor);

        MultiDex.install(this);

        // Firebase Analytics
        FirebaseApp.initializeApp(this);
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs a main_activity_ready event with no parameters once the screen is built.
        mFirebaseAnalytics.logEvent("main_activity_ready", null);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        // These in-app defaults apply until fetched values are activated. With isUpdate false and
        // version at -1, no update dialog appears.
        Map<String, Object> defaultValue = new HashMap<>();
        defaultValue.put("isUpdate", false);
        defaultValue.put("version", -1);
        defaultValue.put("update_url", "https://play.google.com/store/apps/details?id=com.dalreren.swiftly");
        defaultValue.put("forcedUpdate", false);

        remoteConfig.setDefaultsAsync(defaultValue);

        // Fetch and activate the remote config values
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new FetchCompleteListener(7));

        // Create the notification channel and set up Firebase Messaging
        setupNotifications();

        // Check for the new Update availability and display the popup to download latest version
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // fetchAndActivate above runs asynchronously, so these reads see whatever values are
        // active now: the defaults, or values activated on an earlier run.
        if(config.getBoolean("isUpdate")) {
            // version arrives as a string and is parsed; a non-numeric value makes parseInt throw
            // NumberFormatException out of onCreate.
            int version = Integer.parseInt(config.getString("version"));
            String update_url = config.getString("update_url");
            Boolean forcedUpdate = config.getBoolean("forcedUpdate");

            // The dialog appears only when the remote version is above 7: for example, 8 shows it
            // and 7 does not.
            if(version > 7) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.new_version)
                        .setMessage(R.string.new_version_desc)

                        // Specifying a listener allows you to take an action before dismissing the dialog.
                        // The dialog is automatically dismissed when a dialog button is clicked.
                        .setPositiveButton(R.string.update, new UpdateDialogListener(1, this, update_url))

                        .setNegativeButton(R.string.no_thanks, new UpdateDialogListener(this, forcedUpdate))
                        .create()
                        .show();
            }
        }

        // When the settings button is touched
        ivSetting.setOnTouchListener(new MainTouchListener(this, 0));

        // For mobile number field as user types
        etMobile.addTextChangedListener(new InputTextWatcher(0));

        // For message field as user types
        etMessage.addTextChangedListener(new InputTextWatcher(1));

        // When 'Send Message' button is clicked
        sendButton.setOnTouchListener(new SendTouchListener(this, context));

        // adsEnabled was set by verifyStoredAppId above. A value of 1 shows the banner and
        // attaches the ads button listener; any other value hides both the banner and the ads
        // button.
        if (adsEnabled == 1) {
            ivAds.setVisibility(View.VISIBLE);
            banner.setVisibility(View.VISIBLE);
            ivAds.setVisibility(View.GONE);
            // When the ads button is touched
            ivAds.setOnTouchListener(new MainTouchListener(this, 1));
        } else {
            ivAds.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
        }

        // The banner controller is built with the static instance, so lifecycleController belongs
        // to the most recently constructed activity.
        if (instance != null)
            lifecycleController = new BannerAdController(instance, BannerAdController.MAIN_BANNER);

        // Only permissions not yet granted are collected, and the system request runs with request
        // code 0 only when at least one is missing.
        String[] permissions = {
                android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.INTERNET,
                android.Manifest.permission.VIBRATE,
                android.Manifest.permission.POST_NOTIFICATIONS,
        };

        List<String> permissionsList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
            }
        }

        if (!permissionsList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsList.toArray(new String[0]), 0);
        }
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public final void onPause() {
        // lifecycleController is assigned in onCreate; the ad view may be null and is then
        // skipped. The ad view is paused before the superclass call.
        if (adsEnabled == 1) {
            if (lifecycleController.adView != null) {
                lifecycleController.adView.pause();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Resumes the ad view before the superclass call, under the same ads flag and null check
        // as onPause.
        if (adsEnabled == 1) {
            if (lifecycleController.adView != null) {
                lifecycleController.adView.resume();
            }
        }
        super.onResume();
    }

    /**
     * Ad switch shared with other screens: 1 shows ads and 0 hides them. verifyStoredAppId sets it
     * during onCreate.
     */
    public static int adsEnabled = 1;

    @Override
    public final void onDestroy() {
        if (adsEnabled == 1) {
            // Releases the ad view before the activity is torn down, under the same ads check.
            if (lifecycleController.adView != null) {
                lifecycleController.adView.destroy();
            }
        }
        super.onDestroy();
    }

    /**
     * Reads appID and appNID from the SettingsPref preferences; both must be present and not 0,
     * otherwise adsEnabled is 1. appNID is a hex string that is decrypted with AppKeys.AES_KEY,
     * and ads turn off only when the plaintext equals appID. Decoding or cipher failures throw to
     * the caller.
     */
    public final void verifyStoredAppId() throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String appUId = getSharedPreferences("SettingsPref", MODE_PRIVATE).getString("appID", "0");
        String appUNId = getSharedPreferences("SettingsPref", MODE_PRIVATE).getString("appNID", "0");
        if (appUId != null && appUNId != null && !appUId.equals("0") && !appUNId.equals("0")) {

            // Hex string to bytes; a trailing odd character is ignored
            int len = appUNId.length();
            // Each pair of hex digits becomes one byte: for example, 0aff gives the two bytes 0x0a
            // and 0xff, and a three-character value gives one byte.
            byte[] encrypted = new byte[len / 2];
            for (int i = 0; i < len - 1; i += 2) {
                encrypted[i / 2] = Integer.valueOf
                        (appUNId.substring(i, i + 2), 16).byteValue();
            }

            SecretKeySpec skeySpec = new SecretKeySpec(AppKeys.AES_KEY, "AES/GCM/NoPadding");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // doFinal handles the whole buffer in one call and throws instead of returning bytes
            // when decryption fails.
            byte[] original = cipher.doFinal(encrypted);
            // The bytes are turned into text with the platform default charset before the
            // comparison.
            String orgString = new String(original);

            if (appUId.equals(orgString)) {
                adsEnabled = 0;
            } else {
                adsEnabled = 1;
            }
        } else adsEnabled = 1;
    }

    /**
     * Registers the notification channel from ChannelFactory on Android 8.0 and later, where
     * channels exist, and skips that step on older versions. The Firebase Messaging token request
     * runs on every version; its result passes through TokenContinuation before
     * MessagingCompleteListener receives the completion.
     */
    public final void setupNotifications()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = ChannelFactory.createChannel();

            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // Continue once Firebase Messaging is ready
        FirebaseMessaging.getInstance().getToken()
                .onSuccessTask(new TokenContinuation(10))
                .addOnCompleteListener(new MessagingCompleteListener(7));
    }
}
