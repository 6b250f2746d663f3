/*
 * Bound to TextActivity's save control; each click calls TextActivity.saveImage directly.
 */
package com.dordador.photoframes.creative;

import android.view.View;

/** Saves the composed image. */
class TextSaveClickListener implements View.OnClickListener {
    final TextActivity activity;
    TextSaveClickListener(TextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Saves at once with true; no interstitial is shown from this listener.
        activity.saveImage(true);
    }
}
