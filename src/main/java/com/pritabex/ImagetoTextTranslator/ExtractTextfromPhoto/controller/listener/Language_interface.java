package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.listener;

/**
 * Told which language name was picked in the language list.
 */
public interface Language_interface {
    void whichLanguage(String mKey);
}
