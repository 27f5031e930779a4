/*
 * Picks its action from the constructor that built it, never from the which argument. A listener
 * given a url always opens it with a view intent. One built without a url either finishes the
 * activity or only dismisses the dialog.
 */
package com.dalreren.swiftly.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Buttons of the update dialog: "Update" opens the url; "No thanks" closes the app when the update
 * is forced, else only the dialog.
 */
public class UpdateDialogListener implements DialogInterface.OnClickListener {

    private final Activity activity;
    private final String url;
    private final Boolean forcedUpdate;

    /**
     * The button argument is ignored and forcedUpdate is fixed to false, so a null url here falls
     * through to dismissing the dialog.
     */
    public UpdateDialogListener(int button, Activity activity, String url) {
        this.activity = activity;
        this.url = url;
        this.forcedUpdate = false;
    }

    public UpdateDialogListener(Activity activity, Boolean forcedUpdate) {
        this.activity = activity;
        this.url = null;
        this.forcedUpdate = forcedUpdate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else if (forcedUpdate) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
