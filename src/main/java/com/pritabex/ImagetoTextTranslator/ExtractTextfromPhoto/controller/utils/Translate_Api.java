/*
 * An AsyncTask that builds a GET URL from Const.TRANSLATE_GOOGLE, the source and target codes,
 * Const.getDataParam and the URL-encoded text. It reads the whole response body and pulls the
 * translated segments out of a nested JSON array. onPreExecute and onPostExecute run on the main
 * thread, and any IOException or JSONException is kept in error and reported through onError
 * instead of onCompleted. A listener must be set before execute, because every callback uses it
 * without a null check.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils;

import android.os.AsyncTask;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Translates through the remote endpoint in Const: execute(text, sourceCode, targetCode). The
 * answer's translated segments are joined and handed to the listener on the main thread.
 */
public class Translate_Api extends AsyncTask<String, Void, String> {
    private OnTranslationCompleteListener listener;
    private Exception error;

    public interface OnTranslationCompleteListener {
        void onStartTranslation();

        void onCompleted(String translation);

        void onError(Exception e);
    }

    public void setOnTranslationCompleteListener(OnTranslationCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStartTranslation();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // params[0] is the text, params[1] the source code and params[2] the target code. Only
            // the text is URL-encoded, so codes such as zh-CN go into the URL as they are.
            URL url = new URL(Const.TRANSLATE_GOOGLE + "?client=gtx&sl=" + params[1] + "&tl=" + params[2]
                    + Const.getDataParam + URLEncoder.encode(params[0], "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    body.write(buffer, 0, n);
                }
                // [[["translated","source",...], ...], ...]: the first element lists the segments.
                JSONArray segments = new JSONArray(body.toString(StandardCharsets.UTF_8.name())).getJSONArray(0);
                StringBuilder translation = new StringBuilder();
                for (int i = 0; i < segments.length(); i++) {
                    // The first entry of each segment is its translated piece, and joining the
                    // pieces in order rebuilds the full text. For example, [["Bonjour. ","Hello.
                    // "],["Au revoir","Goodbye"]] gives "Bonjour. Au revoir".
                    translation.append(segments.getJSONArray(i).getString(0));
                }
                return translation.toString();
            } finally {
                connection.disconnect();
            }
        } catch (IOException | org.json.JSONException e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(String translation) {
        if (error != null) {
            listener.onError(error);
        } else {
            listener.onCompleted(translation);
        }
    }
}
