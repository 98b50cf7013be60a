/*
 * Checks the launcher screen Home under Robolectric. Tapping each of its two entries starts the
 * expected activity and raises the shared interstitial counter by one, and no interstitial ad gets
 * loaded.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.ForAds.Ad_interstitial;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.AKDMainActivity;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.Home;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.TranslateScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void entriesOpenTheirScreensAndCountTowardTheInterstitial() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The counter is static and outlives a single test, so its value is recorded first and
        // compared as a delta rather than an absolute count.
        int taps = Ad_interstitial.counter;

        home.findViewById(R.id.id_llScreenTranslate).performClick();
        assertEquals(TranslateScreenActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.id_llTranslate).performClick();
        assertEquals(AKDMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Two taps were made, one per entry, so the counter ends exactly two above the recorded
        // value.
        assertEquals(taps + 2, Ad_interstitial.counter);
        assertNull("the ad stand-in never fills", Ad_interstitial.mInterstitialAd);
    }
}
