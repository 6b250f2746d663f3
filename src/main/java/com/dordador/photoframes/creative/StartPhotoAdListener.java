/*
 * Hooked to StartPhotoActivity's adView. On load, it shows the ad view and its ll_adView
 * container; the container is looked up by id each time because the activity keeps no field for
 * it.
 */
package com.dordador.photoframes.creative;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.dordador.photoframes.creativeirps.R;

/** Reveals the photo screen's banner ad once it loads. */
class StartPhotoAdListener extends AdListener {
    final StartPhotoActivity activity;
    StartPhotoAdListener(StartPhotoActivity activity) { this.activity = activity; }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        // The banner and its ll_adView container both stay hidden until an ad loads; both must be
        // shown.
        activity.adView.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ll_adView).setVisibility(View.VISIBLE);
    }
}
