/*
 * Reads MainActivity's static number, message and country picker fields at the moment of release,
 * builds a wa.me-style send URL from them and hands it to whatever app handles the view intent.
 * Nothing is sent when the number has no digits.
 */
package com.dalreren.swiftly.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.dalreren.swiftly.MainActivity;
import com.dalreren.swiftly.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Send button: on release, opens a WhatsApp chat with the chosen country code and the typed
 * number, the message filled in; with no number typed it only shows a Toast.
 */
public class SendTouchListener implements View.OnTouchListener {

    private final MainActivity activity;
    private final Context context;

    public SendTouchListener(MainActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Down and move events return at once; only the release sends.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Strips every non-digit, so "151 2345 6789" becomes "15123456789", and a typed "+" or any
        // spacing disappears while leading zeros stay.
        String number = MainActivity.etMobile.getText().toString().replaceAll("\\D", "");
        // Input with no digits at all, such as "--", counts as empty too.
        if (number.isEmpty()) {
            Toast.makeText(context, R.string.enter_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            // The country code is joined to the number with no separator: 49 and 15123456789 give
            // phone=4915123456789. URLEncoder form-encodes the message, so "Hi there & bye"
            // becomes "Hi+there+%26+bye".
            String url = "https://api.whatsapp.com/send?phone=" + MainActivity.ccp.getSelectedCountryCode() + number
                    + "&text=" + URLEncoder.encode(MainActivity.etMessage.getText().toString(), "UTF-8");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }
}
