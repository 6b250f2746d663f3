/*
 * After the exit interstitial closes, requests the next one, then runs saveImage(true), the save
 * AdGateClickListener makes directly when no ad is shown.
 */
package com.dordador.photoframes.creative;

import com.google.android.gms.ads.AdListener;

class FinaleAdExitListener extends AdListener {
    final FinaleActivity activity;
    FinaleAdExitListener(FinaleActivity activity) { this.activity = activity; }
    @Override
    public void onAdClosed() {
        activity.loadExitAd();
        activity.saveImage(true);
    }
}
