/*
 * The engine's init callback and the background thread meet at a latch with a count of one. onInit
 * stores the status and releases the latch. doInBackground waits up to ten seconds and speaks only
 * if init reported success. On a timeout, a failed init or an interrupt, nothing is spoken.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.async;

import android.content.Context;
import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Speaks a text in the given language with Android's TextToSpeech: the background thread waits
 * until the engine reports ready, then speaks.
 */
public class SpeechAsync extends AsyncTask<Void, Void, Void> implements TextToSpeech.OnInitListener {
    private final Context context;
    private final String text;
    private final String langCode;
    private final CountDownLatch ready = new CountDownLatch(1);
    /**
     * Starts as ERROR so that a timeout with no callback counts as a failure. It is volatile
     * because onInit writes it on a different thread from the one waiting in doInBackground.
     */
    private volatile int status = TextToSpeech.ERROR;

    public SpeechAsync(Context context, String text, String langCode) {
        this.context = context.getApplicationContext();
        this.text = text;
        this.langCode = langCode;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        TextToSpeech textToSpeech = new TextToSpeech(context, this);
        try {
            if (ready.await(10, TimeUnit.SECONDS) && status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.forLanguageTag(langCode));
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speech");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared when it threw.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public void onInit(int status) {
        this.status = status;
        ready.countDown();
    }
}
