package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;

/**
 * Parallel arrays of the languages on offer: the same index gives a language's name, code and
 * flag. "Auto Detect" comes first; target lists drop it.
 */
public class LangConstants {
    public static final String[] arrLang = {"Auto Detect", "English", "French", "Spanish", "German",
            "Vietnamese", "Italian", "Portuguese", "Dutch", "Russian", "Chinese", "Japanese", "Korean",
            "Arabic", "Hindi", "Turkish", "Polish", "Swedish", "Indonesian", "Thai"};

    public static final String[] arrCode = {"auto", "en", "fr", "es", "de",
            "vi", "it", "pt", "nl", "ru", "zh-CN", "ja", "ko",
            "ar", "hi", "tr", "pl", "sv", "id", "th"};

    public static final int[] arrFlag = {R.drawable.flag_auto, R.drawable.flag_en, R.drawable.flag_fr,
            R.drawable.flag_es, R.drawable.flag_de, R.drawable.flag_vi, R.drawable.flag_it,
            R.drawable.flag_pt, R.drawable.flag_nl, R.drawable.flag_ru, R.drawable.flag_zh,
            R.drawable.flag_ja, R.drawable.flag_ko, R.drawable.flag_ar, R.drawable.flag_hi,
            R.drawable.flag_tr, R.drawable.flag_pl, R.drawable.flag_sv, R.drawable.flag_id,
            R.drawable.flag_th};
}
