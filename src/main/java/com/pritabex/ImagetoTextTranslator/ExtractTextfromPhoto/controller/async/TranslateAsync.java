/*
 * Wraps one Translate_Api run. translate() registers a listener and starts the task. The task's
 * callbacks arrive on the main thread and either put the result into resultView and store a
 * History row through HistoryHelper, or show a toast with the error message. The inputs are fixed
 * at construction.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.async;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.database.HistoryHelper;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.Translate_Api;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.History;

/**
 * Translates a text, shows the translation in the given view and saves it to the history.
 */
public class TranslateAsync {
    private final Activity activity;
    private final String text, sourceCode, targetCode;
    private final TextView resultView;

    public TranslateAsync(Activity activity, String text, String sourceCode, String targetCode, TextView resultView) {
        this.activity = activity;
        this.text = text;
        this.sourceCode = sourceCode;
        this.targetCode = targetCode;
        this.resultView = resultView;
    }

    public void translate() {
        Translate_Api api = new Translate_Api();
        api.setOnTranslationCompleteListener(new Translate_Api.OnTranslationCompleteListener() {
            @Override
            public void onStartTranslation() {
            }

            @Override
            public void onCompleted(String translation) {
                resultView.setText(translation);
                // HistoryHelper.add replaces the id 0 with the row id of the inserted row.
                HistoryHelper.getInstance(activity).add(new History(0, sourceCode, targetCode, text, translation));
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(activity, "Translation failed: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // The argument order must match what Translate_Api reads: text, then source code, then
        // target code.
        api.execute(text, sourceCode, targetCode);
    }
}
