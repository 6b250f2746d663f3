/*
 * Sends the user from StartActivity to another app's store listing through a market: ACTION_VIEW
 * intent when app2 is tapped.
 */
package com.dordador.photoframes.creative;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class App2ClickListener implements View.OnClickListener {
    final StartActivity activity;

    App2ClickListener(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the store page of the app shown by app2 (ic_pipeditor).
     */
    public void onClick(View v) {
        // If nothing on the device handles market: URIs, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.pipeditor")));
    }
}
