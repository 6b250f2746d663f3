/*
 * Reacts to the text screen's adView load. It sets both adView and its ll_adView container
 * visible, because a child cannot appear while its parent stays invisible.
 */
package com.dordador.photoframes.creative;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.dordador.photoframes.creativeirps.R;

/** Reveals the text-editor banner ad once it loads. */
class TextAdListener extends AdListener {
    final TextActivity activity;
    TextAdListener(TextActivity activity) { this.activity = activity; }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        activity.adView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ll_adView).setVisibility(View.VISIBLE);
    }
}
