/*
 * Robolectric tests of the settings: that the chosen language and night mode change the rebuilt
 * main screen, that the info screen is themed and its back button closes it, and how applyLocale
 * maps stored language values.
 */
package com.dalreren.swiftly;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SettingsActivity openSettings() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Releasing ivSetting takes MainTouchListener's button 0 branch, which starts
        // SettingsActivity; the started intent is then used to build it.
        MainActivityTest.release(main.ivSetting);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void settingsChangeTheRebuiltMainScreen() {
        SettingsActivity settings = openSettings();
        ListPreference language = (ListPreference) settings.findPreference("language");
        // The language labels must be exactly LANGUAGE_NAMES, in order.
        assertEquals(Arrays.asList(MainActivity.LANGUAGE_NAMES), Arrays.asList(language.getEntries()));
        // The value "3" is what later yields the language "bn".
        language.setValue("3");
        ((CheckBoxPreference) settings.findPreference("night_mode")).setChecked(true);
        // Back starts MainActivity with CLEAR_TOP; building that intent gives the screen the new
        // settings.
        settings.onBackPressed();

        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Night mode gives a DKGRAY background and WHITE text on the main screen.
        assertEquals(Color.DKGRAY, ((ColorDrawable) main.main_act.getBackground()).getColor());
        assertEquals(Color.WHITE, main.tv1.getCurrentTextColor());
        assertEquals("bn", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void infoScreenIsThemedAndBackClosesIt() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("night_mode", true).commit();
        // The info preference carries the intent that opens AppInformation, which reads night_mode
        // on its own.
        Intent intent = openSettings().findPreference("info").getIntent();
        AppInformation info = Robolectric.buildActivity(AppInformation.class, intent).setup().get();
        assertEquals(Color.DKGRAY, ((ColorDrawable) info.main.getBackground()).getColor());
        assertTrue(info.banner.getChildAt(0) instanceof AdView);
        MainActivityTest.release(info.backButton);
        // BackTouchListener finishes the screen on release.
        assertTrue(info.isFinishing());
    }

    @Test
    public void applyLocaleFollowsTheStoredLanguage() {
        // No MainActivity is started here, so MainActivity.preferences is set by hand before
        // applyLocale uses it.
        MainActivity.preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        MainActivity.preferences.edit().putString("language", "3").commit();
        MainActivity.applyLocale(RuntimeEnvironment.getApplication());
        // applyLocale changes the JVM-wide default locale, so later code in the same run sees it.
        assertEquals("bn", Locale.getDefault().getLanguage());

        MainActivity.preferences.edit().putString("language", "0").commit();
        // With the value "0", a default of "de" is kept but "sv" is replaced by "en", as the next
        // asserts show.
        Locale.setDefault(new Locale("de"));
        MainActivity.applyLocale(RuntimeEnvironment.getApplication());
        assertEquals("de", Locale.getDefault().getLanguage());
        Locale.setDefault(new Locale("sv"));
        MainActivity.applyLocale(RuntimeEnvironment.getApplication());
        assertEquals("en", Locale.getDefault().getLanguage());
    }
}
