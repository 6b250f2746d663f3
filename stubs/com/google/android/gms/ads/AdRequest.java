// Stand-in for the Google Mobile Ads SDK, which no registry reachable here serves: an ad request
// carries nothing, since no ad content is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
