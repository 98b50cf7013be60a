package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.ForAds;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Requests an interstitial; the shared ad is kept only when one loads. Callers count taps in
 * counter and show the ad once it passes total_counter.
 */
public class Ad_interstitial {
    public static int counter = 0;
    public static int total_counter = 3;
    public static InterstitialAd mInterstitialAd;

    public Ad_interstitial(Activity activity) {
        InterstitialAd.load(activity, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }
}
