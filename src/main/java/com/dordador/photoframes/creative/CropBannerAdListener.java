/*
 * Serves as the AdListener of PhotoCropActivity's bannerAd; only onAdLoaded is overridden, and it
 * switches that view to VISIBLE.
 */
package com.dordador.photoframes.creative;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class CropBannerAdListener extends AdListener {
    final PhotoCropActivity activity;

    CropBannerAdListener(PhotoCropActivity activity) {
        this.activity = activity;
    }

    /**
     * The banner becomes visible only after an ad has loaded.
     */
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.bannerAd.setVisibility(View.VISIBLE);
    }
}
