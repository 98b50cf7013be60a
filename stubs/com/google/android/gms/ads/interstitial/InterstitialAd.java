package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for the Google Mobile Ads interstitial. Ad services are not rebuilt here: every load
 * reports no fill, so no instance is ever handed out.
 */
public class InterstitialAd {
    private InterstitialAd() {
    }

    public static void load(Context context, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No fill."));
    }

    public void show(Activity activity) {
    }
}
