package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Meta Audience Network's initialisation. Ad services are not rebuilt here: it does
 * nothing.
 */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
