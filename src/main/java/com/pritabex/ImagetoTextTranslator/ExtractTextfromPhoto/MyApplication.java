/*
 * Fetches Firebase Remote Config when the process starts. Once a fetch succeeds and its values are
 * activated, it copies the translation endpoint and query strings into Const's static fields.
 * Until that happens those fields keep their empty defaults, so Const.checkFirebaseSuccessful
 * returns false.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto;

import android.app.Application;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.Const;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Fetches the remote config once at start, so every screen can translate.
 */
public class MyApplication extends Application {
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The 3600 is the minimum fetch interval in seconds, so a fetch within an hour of the last
        // one can be served from the cache.
        mFirebaseRemoteConfig.fetch(3600).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                mFirebaseRemoteConfig.activate().addOnCompleteListener(activated -> {
                    // Runs when activation completes, whether or not it succeeded, because the
                    // listener never checks activated.
                    Const.TRANSLATE_GOOGLE = mFirebaseRemoteConfig.getString("TRANSLATE_GOOGLE");
                    Const.getDataParam = mFirebaseRemoteConfig.getString("getDataParam");
                });
            }
        });
    }
}
