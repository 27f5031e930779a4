/*
 * Calls playFeedback once for every onTextChanged, including changes made by a setText call in
 * code. Pasting several characters is one change and gives one call. The field argument is
 * ignored.
 */
package com.dalreren.swiftly.helpers;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalreren.swiftly.MainActivity;

/**
 * Plays the typing feedback on each change in the number (0) or message (1) field.
 */
public class InputTextWatcher implements TextWatcher {

    public InputTextWatcher(int field) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        MainActivity.playFeedback();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
