/*
 * When the startup interstitial closes, requests the next one, then flips the thumbnail gallery
 * between visible and invisible, the same toggle ShowPanelClickListener makes when no ad is shown.
 */
package com.dordador.photoframes.creative;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class FinaleAdToggleListener extends AdListener {
    final FinaleActivity activity;
    FinaleAdToggleListener(FinaleActivity activity) { this.activity = activity; }
    @Override
    public void onAdClosed() {
        activity.loadStartupAd();
        if (activity.thumbGallery.getVisibility() == View.VISIBLE) {
            activity.thumbGallery.setVisibility(View.INVISIBLE);
        } else {
            activity.thumbGallery.setVisibility(View.VISIBLE);
        }
    }
}
