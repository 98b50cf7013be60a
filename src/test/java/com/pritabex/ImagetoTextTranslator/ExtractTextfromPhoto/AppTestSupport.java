package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.database.HistoryHelper;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.History;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.TranslateServer;

/**
 * What the tests share: the translation server stand-in, waiting for background work, and the
 * picture of printed words.
 */
final class AppTestSupport {
    private AppTestSupport() {
    }

    static void startServerAndClearHistory() throws IOException {
        TranslateServer.start();
        HistoryHelper helper = HistoryHelper.getInstance(RuntimeEnvironment.getApplication());
        for (History history : helper.getAll()) {
            helper.delete(history);
        }
    }

    /**
     * Background tasks run on real threads; their results arrive through the main looper.
     */
    static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Taps an entry in the spinner's drop-down, which leaves out the entry already selected.
     */
    static void pick(MaterialSpinner spinner, String name) {
        int index = spinner.getItems().indexOf(name);
        int position = index < spinner.getSelectedIndex() ? index : index - 1;
        spinner.getListView().performItemClick(null, position, position);
    }

    /**
     * The button has width and lies wholly on the screen.
     */
    static void assertOnScreen(View button) {
        Rect shown = new Rect();
        assertTrue(button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth() && shown.height() == button.getHeight());
    }

    static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * A PNG of the printed words "Hello world".
     */
    static File printedWords(Context context) throws IOException {
        File file = new File(context.getCacheDir(), "printed_words.png");
        try (InputStream in = AppTestSupport.class.getResourceAsStream("/printed_words.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }
}
