package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads AdRequest. Ad services are not rebuilt here: a request
 * carries nothing, and no ad ever fills.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
