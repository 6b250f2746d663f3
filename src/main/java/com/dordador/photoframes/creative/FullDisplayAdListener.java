/*
 * Shows FullDisplay's banner only once an ad has loaded. It turns on both the banner and its
 * ll_adView container, since a child cannot appear inside an invisible parent.
 */
package com.dordador.photoframes.creative;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.dordador.photoframes.creativeirps.R;

class FullDisplayAdListener extends AdListener {
    final FullDisplay display;
    FullDisplayAdListener(FullDisplay display) { this.display = display; }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();

        display.bannerAd.setVisibility(View.VISIBLE);
        display.findViewById(R.id.ll_adView).setVisibility(View.VISIBLE);
    }
}
