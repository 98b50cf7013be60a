/*
 * Static constants: settings names, preference keys, default language names and integer request
 * codes.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model;

public class MyConstants {
    public static final String PRO_SETTINGS = "appdev.ExtractTextfromPhoto.pro.settings";
    public static final String SIMPLE_SETTINGS = "appdev.ExtractTextfromPhoto.simple.settings";
    public static final String FIRST_OPEN = "appdev.ExtractTextfromPhoto.first.open";

    public static final String FIRST_KEY = "key_first_open";
    /**
     * PRO_LANG has the same value as SIMPLE_LANG, and PRO_LANG_R the same as SIMPLE_LANG_R, so
     * values stored under both groups in one store would share entries.
     */
    public static final String SIMPLE_LANG = "lang";
    public static final String SIMPLE_LANG_R = "langR";
    public static final String PRO_LANG = "lang";
    public static final String PRO_LANG_R = "langR";
    /**
     * The defaults are display names, not codes.
     */
    public static final String PRO_LANG_DEFAULT = "Auto Detect";
    public static final String PRO_LANG_R_DEFAULT = "English";
    public static final String SIMPLE_LANG_DEFAULT = "Auto Detect";
    public static final String SIMPLE_LANG_R_DEFAULT = "English";

    public static final String KEY_PDF_OUT_IMAGE = "key_pdf_out_image";
    public static final String KEY_PDF_FILE_PATH = "key_pdf_file_path";
    public static final String KEY_INTENT_CROP = "key_crop";



    /**
     * The request codes 1 to 5 are distinct, so a result can be matched to camera, gallery, crop,
     * file or PDF by its value alone.
     */
    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_CROP = 3;
    public static final int REQUEST_FILE = 4;
    public static final int REQUEST_PDF = 5;


}
