/*
 * Builds the overlay's language lists by copying LangConstants' arrays from index 1, which drops
 * "Auto Detect" and keeps names and codes aligned by index. For example, arrLang[0] is "English"
 * and arrCode[0] is "en". The chosen language names are read from and written to the pro settings
 * SharedPreferences under MyConstants' keys, with defaults when nothing is stored.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.LangConstants;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.MyConstants;

import java.util.Arrays;

/**
 * The screen overlay's languages: LangConstants' names and codes without "Auto Detect", and the
 * chosen names kept in the pro settings store.
 */
public class SessionClass {
    public static final String[] arrLang = Arrays.copyOfRange(LangConstants.arrLang, 1, LangConstants.arrLang.length);
    public static final String[] arrCode = Arrays.copyOfRange(LangConstants.arrCode, 1, LangConstants.arrCode.length);

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences(MyConstants.PRO_SETTINGS, Context.MODE_PRIVATE);
    }

    /**
     * The overlay's target language name.
     */
    public static String getFirstLang(Context context) {
        return settings(context).getString(MyConstants.PRO_LANG_R, MyConstants.PRO_LANG_R_DEFAULT);
    }

    public static void setFirstLang(Context context, String lang) {
        // apply writes to disk asynchronously, but a read right after it already sees the new
        // value from memory.
        settings(context).edit().putString(MyConstants.PRO_LANG_R, lang).apply();
    }

    public static String getSecondLang(Context context) {
        return settings(context).getString(MyConstants.PRO_LANG, MyConstants.PRO_LANG_DEFAULT);
    }
}
