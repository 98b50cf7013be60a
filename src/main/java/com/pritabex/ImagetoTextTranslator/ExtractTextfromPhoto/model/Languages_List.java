/*
 * Pairs a language display name with its code; the overlay service builds one per index of its
 * parallel name and code arrays to fill its language list.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model;

public class Languages_List {

    public String lang;
    public String code;


    public Languages_List(String lang, String code) {
        this.lang = lang;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getLang() {
        return lang;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
