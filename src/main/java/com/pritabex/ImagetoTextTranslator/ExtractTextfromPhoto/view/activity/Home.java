/*
 * Entry screen with two choices: screen translation opens TranslateScreenActivity and text
 * translation opens AKDMainActivity. Each tap first advances the shared interstitial ad counter. A
 * native ad is loaded into its container on creation, and back sends the task to the background
 * instead of closing the screen.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.Mixroot.dlg;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.ForAds.Ad_interstitial;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.ForAds.Ad_native;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;

public class Home extends AppCompatActivity {
    public LinearLayout screenTranslateButton;
    public LinearLayout translateButton;
    public FrameLayout adContainer;

    /**
     * Uses the same static counter in Ad_interstitial as AKDMainActivity, so taps on both screens
     * add to one running count toward showing the ad.
     */
    public void adCheckCounter(){
        Ad_interstitial.counter++;

        if (Ad_interstitial.mInterstitialAd != null){
            if (Ad_interstitial.counter > Ad_interstitial.total_counter){
                Ad_interstitial.mInterstitialAd.show(this);
            }

        }else{
            new Ad_interstitial(this);

        }
    }
    @Override
    public void onBackPressed() {
        // The task goes to the background with this activity still alive, so returning to the app
        // resumes here.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dlg.mods(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        adContainer = findViewById(R.id.id_nativeSettingAd);
        // Loads the native ad into the id_nativeSettingAd container found just above.
        new Ad_native(this,adContainer);
        screenTranslateButton = findViewById(R.id.id_llScreenTranslate);
        this.translateButton = findViewById(R.id.id_llTranslate);
        this.screenTranslateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad check runs before the next screen starts, so a shown interstitial appears
                // while the next screen opens.
                adCheckCounter();
                Intent intent = new Intent(Home.this, TranslateScreenActivity.class);
                Home.this.startActivity(intent);
            }
        });
        this.translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adCheckCounter();
                Intent intent = new Intent(Home.this, AKDMainActivity.class);
                Home.this.startActivity(intent);
            }
        });
    }
}
