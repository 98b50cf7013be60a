package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.ForAds;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts an ad view into the given container and loads an ad into it.
 */
public class Ad_native {

    public Ad_native(Activity activity, FrameLayout container) {
        AdView adView = new AdView(activity);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
