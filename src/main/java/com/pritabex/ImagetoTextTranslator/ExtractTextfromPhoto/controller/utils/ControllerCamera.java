/*
 * Gathers the actions on a read text behind one cached instance tied to a single activity.
 * getInstance replaces the instance whenever a different activity asks, so intents, toasts and the
 * clipboard always go through the caller's activity. translateFull hands the text to
 * AKDCameraTranslatActivity under the "translate" extra. Copy and share use the platform clipboard
 * and share chooser, and writeToFile stores the text as UTF-8 under Const.PATH.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.AKDCameraTranslatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Actions on a read text: translate it, copy it, share it, save it.
 */
public class ControllerCamera {
    private static ControllerCamera instance;
    private final Activity activity;

    private ControllerCamera(Activity activity) {
        this.activity = activity;
    }

    /**
     * One controller per activity: a new activity gets a new one.
     */
    public static ControllerCamera getInstance(Activity activity) {
        // Compares activities by identity, so a recreated activity, for example after a rotation,
        // gets a fresh controller.
        if (instance == null || instance.activity != activity) {
            instance = new ControllerCamera(activity);
        }
        return instance;
    }

    public void translateFull(String text) {
        activity.startActivity(new Intent(activity, AKDCameraTranslatActivity.class).putExtra("translate", text));
    }

    public void copyText(String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.akd_copied), text));
        Toast.makeText(activity, activity.getString(R.string.akd_copied), Toast.LENGTH_SHORT).show();
    }

    public void shareText(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share_app) + "..."));
    }

    /**
     * Writes the text to a new .txt file under Const.PATH and shows the file's path.
     */
    public void writeToFile(String text, Context context) {
        // The name comes from the current time in milliseconds, for example
        // text_1700000000000.txt. Const.PATH is not created here; if the folder is missing,
        // FileOutputStream throws and the catch shows the message instead.
        File file = new File(Const.PATH, "text_" + System.currentTimeMillis() + ".txt");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(text);
            Toast.makeText(context, file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, "Cannot save: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
