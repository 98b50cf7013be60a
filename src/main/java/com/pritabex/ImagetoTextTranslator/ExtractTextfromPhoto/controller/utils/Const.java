package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils;

import android.os.Environment;

/**
 * The translation endpoint and query come from remote config and stay empty until it is fetched.
 */
public class Const {
    public static String TRANSLATE_GOOGLE = "";
    public static String getDataParam = "";
    /**
     * Folder under external storage where the full-text screen saves text files.
     */
    public static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ExtractTextfromPhoto";

    public static boolean checkFirebaseSuccessful() {
        return !TRANSLATE_GOOGLE.isEmpty() && !getDataParam.isEmpty();
    }
}
