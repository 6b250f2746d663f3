/*
 * Toggles the frame thumbnail gallery. While the startup ad has not been shown and is loaded, a
 * tap shows that ad instead of toggling.
 */
package com.dordador.photoframes.creative;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
    final FinaleActivity activity;
    ShowPanelClickListener(FinaleActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        // Once the ad has been shown, every tap is a plain visibility toggle.
        if (activity.appState.isStartupAdShown()) {
            if (activity.thumbGallery.getVisibility() == View.VISIBLE) {
                activity.thumbGallery.setVisibility(View.INVISIBLE);
            } else {
                activity.thumbGallery.setVisibility(View.VISIBLE);
            }
        } else {

            if (activity.startupAd.isLoaded()) {
                activity.startupAd.show();
                // The flag is set as the ad shows, so this tap leaves the gallery as it is.
                activity.appState.setStartupAdShown(true);
            } else {
                // With no ad ready, the toggle happens now instead of waiting.
                if (activity.thumbGallery.getVisibility() == View.VISIBLE) {
                    activity.thumbGallery.setVisibility(View.INVISIBLE);
                } else {
                    activity.thumbGallery.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
