/*
 * On banner load, makes both the banner and its ll_adView container visible, because a visible
 * view inside an invisible container still does not show.
 */
package com.dordador.photoframes.creative;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.dordador.photoframes.creativeirps.R;

class FinaleAdLoadedListener extends AdListener {
    final FinaleActivity activity;
    FinaleAdLoadedListener(FinaleActivity activity) { this.activity = activity; }
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        activity.bannerAd.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.ll_adView).setVisibility(View.VISIBLE);
    }
}
