// Stand-in for the Google Mobile Ads SDK, which no registry reachable here serves: the callbacks
// that the app's listeners override, doing nothing themselves.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
