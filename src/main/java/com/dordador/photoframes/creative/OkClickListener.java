/*
 * Sends the user to this app's own store listing, built from StartActivity.packageName, and then
 * finishes PreStartActivity.
 */
package com.dordador.photoframes.creative;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OkClickListener implements View.OnClickListener {
    final PreStartActivity activity;

    OkClickListener(PreStartActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens this app's store page, then closes the screen as no and never do.
     */
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + StartActivity.packageName)));
        // finish runs right after startActivity, so pressing Back in the store skips this screen.
        activity.finish();
    }
}
