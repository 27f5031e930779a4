/*
 * Loads the preferences from R.xml.preferences and gives the "language" list the labels in
 * MainActivity.LANGUAGE_NAMES. setEntries changes only the shown labels, so the stored values
 * remain the list's entry values.
 */
package com.dalreren.swiftly;

import android.content.Intent;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

/**
 * Settings screen: night mode, vibrate and beep while typing, the language, and the info screen.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        ((ListPreference) findPreference("language")).setEntries(MainActivity.LANGUAGE_NAMES);
    }

    /**
     * CLEAR_TOP is used without FLAG_ACTIVITY_SINGLE_TOP, so it finishes the MainActivity below
     * this screen and starts a new one instead of reusing it.
     */
    @Override
    public final void onBackPressed() {
        // Rebuilds the main screen so that it shows the new theme and language.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
