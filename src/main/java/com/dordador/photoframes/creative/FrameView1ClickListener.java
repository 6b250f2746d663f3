/*
 * Launches a market: ACTION_VIEW intent from PreStartActivity on click. Unlike OkClickListener, it
 * does not finish the screen, so Back returns here.
 */
package com.dordador.photoframes.creative;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class FrameView1ClickListener implements View.OnClickListener {
    final PreStartActivity activity;

    FrameView1ClickListener(PreStartActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the store page of the app shown by ic_beachframe.
     */
    public void onClick(View v) {
        // Throws ActivityNotFoundException when no installed app handles market: URIs.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.beachframe")));
    }
}
