/*
 * Gates sharing in the text editor. It shares at once if the interstitial was already shown;
 * otherwise it shows the ad when loaded, or shares immediately when no ad is ready.
 */
package com.dordador.photoframes.creative;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final TextActivity activity;
    NextClickListener(TextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.appState.isTextAdShown()) {
            activity.shareImage();

        } else {

            if (activity.interstitialAd.isLoaded()) {
                activity.interstitialAd.show();
                // The flag is set as the ad shows, so later taps go straight to shareImage.
                activity.appState.setTextAdShown(true);
            } else {
                activity.shareImage();
            }
        }
    }
}
