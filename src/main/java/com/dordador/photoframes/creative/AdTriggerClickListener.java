package com.dordador.photoframes.creative;

import android.view.View;

/** Saves the composed image. */
class AdTriggerClickListener implements View.OnClickListener {
    final TextActivity activity;
    AdTriggerClickListener(TextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Saves at once with true; no interstitial is shown from this listener.
        activity.saveImage(true);
    }
}
