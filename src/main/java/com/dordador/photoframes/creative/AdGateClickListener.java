/*
 * Decides what a tap on the save control does. If the exit interstitial was already shown, it
 * saves. If not, it shows that ad when loaded, or saves at once when no ad is ready.
 */
package com.dordador.photoframes.creative;

import android.view.View;

/** Gates the main save action behind the exit interstitial (or immediate save). */
class AdGateClickListener implements View.OnClickListener {
    final FinaleActivity activity;
    AdGateClickListener(FinaleActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        if (activity.appState.isExitAdShown()) {

            activity.saveImage(true);
        } else {

            if (activity.exitAd.isLoaded()) {
                activity.exitAd.show();
                // The flag is set as the ad is shown, so later taps go straight to saveImage.
                activity.appState.setExitAdShown(true);
            } else {
                activity.saveImage(true);
            }
        }
    }
}
