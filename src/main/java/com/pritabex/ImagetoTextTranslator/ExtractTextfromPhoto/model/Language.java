/*
 * Plain holder that pairs a language name with a code string and an int flag, with getters and
 * setters over the same fields.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model;

public class Language {

    /**
     * The fields are public, so values can change without going through the setters.
     */
    public String lang;
    public String code;
    public int flag;


    public Language(String lang, String code, int flag) {
        this.lang = lang;
        this.code = code;
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public int getFlag() {
        return flag;
    }

    public String getLang() {
        return lang;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
