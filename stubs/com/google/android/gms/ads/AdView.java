package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner view. Ad services are not rebuilt here: the view stays
 * empty, because no ad ever fills.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No ad fills, so nothing is shown.
     */
    public void loadAd(AdRequest request) {
    }
}
