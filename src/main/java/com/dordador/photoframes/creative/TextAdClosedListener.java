package com.dordador.photoframes.creative;

import com.google.android.gms.ads.AdListener;

/** Reloads the interstitial and continues to the share handler once it is dismissed. */
class TextAdClosedListener extends AdListener {
    final TextActivity activity;
    TextAdClosedListener(TextActivity activity) { this.activity = activity; }
    @Override
    public void onAdClosed() {
        // Reloads first so a fresh ad is requested before continuing to share.
        activity.loadInterstitialAd();
        activity.shareImage();
    }
}
