package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Google Play services' on-device TextRecognizer, which no registry serves. It hands
 * the work on to Debian's tesseract (tesseract-ocr with tesseract-ocr-eng): the frame's bitmap is
 * written to a PNG, tesseract reads it, and each paragraph it reads becomes one TextBlock.
 */
public class TextRecognizer {
    private static final String ENGINE = "tesseract";
    private final Context context;

    private TextRecognizer(Context context) {
        this.context = context;
    }

    /**
     * False where no tesseract executable is found on the PATH.
     */
    public boolean isOperational() {
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(File.pathSeparator)) {
                if (new File(dir, ENGINE).canExecute()) {
                    return true;
                }
            }
        }
        return false;
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        File image = null;
        try {
            image = File.createTempFile("frame", ".png", context.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(image)) {
                frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process process = new ProcessBuilder(ENGINE, image.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor();
            // tesseract separates paragraphs with a blank line.
            for (String paragraph : text.split("\\n\\s*\\n")) {
                String value = paragraph.trim();
                if (!value.isEmpty()) {
                    blocks.put(blocks.size(), new TextBlock(value));
                }
            }
        } catch (IOException | InterruptedException e) {
            Log.e("TextRecognizer", "tesseract failed", e);
        } finally {
            if (image != null) {
                image.delete();
            }
        }
        return blocks;
    }

    /**
     * Each detect() runs its own tesseract process, which has ended when detect() returns, so
     * nothing is held to release.
     */
    public void release() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextRecognizer build() {
            return new TextRecognizer(context);
        }
    }
}
