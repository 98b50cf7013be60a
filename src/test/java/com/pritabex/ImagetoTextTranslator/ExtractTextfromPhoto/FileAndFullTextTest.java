/*
 * Robolectric tests that drive the file picker, the path from a PDF page to its text, and the
 * full-text screen from start to finish. The first test checks the recursive, case-insensitive
 * .pdf search over external storage. The second opens the picker from the main screen, answers it
 * with a PNG of printed words and expects the recognized text on the full-text screen. The third
 * edits, saves, copies, shares and translates a text against the test translation server, waiting
 * for the async result.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto;

import static com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.adapter.AKDRVFileAdapter;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.Const;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.MyConstants;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.MyFile;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.AKDCameraTranslatActivity;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.AKDMainActivity;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.AKDSelectFullActivity;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.file.FileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileAndFullTextTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fileScreenListsThePdfFilesInStorage() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        // A nested folder shows that the search descends into subfolders.
        new File(storage, "docs").mkdirs();
        for (String name : Arrays.asList("scan.pdf", "docs/Letter.PDF", "notes.txt")) {
            // One byte is enough, because the list looks only at file names, not contents.
            Files.write(new File(storage, name).toPath(), new byte[]{1});
        }
        FileActivity screen = Robolectric.buildActivity(FileActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvFile);
        List<String> names = new ArrayList<>();
        for (MyFile file : ((AKDRVFileAdapter) list.getAdapter()).files) {
            names.add(file.getName());
        }
        Collections.sort(names);
        // notes.txt is excluded, and Letter.PDF matches despite its upper-case extension. Sorting
        // removes any dependence on the order listFiles returns.
        assertEquals(Arrays.asList("Letter.PDF", "scan.pdf"), names);
    }

    /**
     * Native graphics mode makes bitmaps decode and render with real pixels, which the text read
     * from the page image relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pageImageFromTheFileScreenOpensTheFullTextScreen() throws IOException {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        AKDMainActivity main = Robolectric.buildActivity(AKDMainActivity.class).setup().get();
        // Checks that the button is fully visible before clicking it, because performClick also
        // works on views that are hidden or off screen.
        AppTestSupport.assertOnScreen(main.findViewById(R.id.ivFile));
        main.findViewById(R.id.ivFile).performClick();
        // Runs queued main-thread work so the dialog is showing before it is looked up.
        AppTestSupport.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();

        // The picker is started for a result, and the test supplies that result itself instead of
        // running FileActivity.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FileActivity.class.getName(), request.intent.getComponent().getClassName());
        // Builds the same kind of result FileFragment.clickItem sends, but pointing at the
        // printed-words PNG.
        Intent page = new Intent().putExtra(MyConstants.KEY_PDF_OUT_IMAGE, AppTestSupport.printedWords(main).getPath());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, page);

        // Receiving the page image makes the main screen start the full-text screen, and that
        // intent is replayed into a real AKDSelectFullActivity.
        Intent full = shadowOf(main).getNextStartedActivity();
        AKDSelectFullActivity screen = Robolectric.buildActivity(AKDSelectFullActivity.class, full).setup().get();
        String shown = ((EditText) screen.findViewById(R.id.edt)).getText().toString();
        // shown is passed as the assertion message, so a failure prints the text that was actually
        // recognized.
        assertTrue(shown, shown.contains("Hello world"));
    }

    @Test
    public void fullTextScreenEditsSavesCopiesSharesAndTranslates() throws IOException {
        // Starts the test translation server and empties the history so that earlier tests leave
        // no rows behind.
        AppTestSupport.startServerAndClearHistory();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Stores French under "langR" in this preferences file before the screen starts, and the
        // translation checked later expects a French result.
        app.getSharedPreferences("sample.ExtractTextfromPhoto.simple.settings", Context.MODE_PRIVATE)
                .edit().putString("langR", "French").commit();
        Intent intent = new Intent(app, AKDSelectFullActivity.class).putExtra("full", "hello world");
        AKDSelectFullActivity screen = Robolectric.buildActivity(AKDSelectFullActivity.class, intent).setup().get();
        EditText text = screen.findViewById(R.id.edt);
        ImageView edit = screen.findViewById(R.id.imgEdit);

        // The text starts read-only. The edit button turns editing on and switches its icon to
        // done, then a second tap turns editing off and restores the edit icon.
        assertFalse(text.isEnabled());
        edit.performClick();
        assertTrue(text.isEnabled());
        assertEquals(R.drawable.ic_done, shadowOf(edit.getDrawable()).getCreatedFromResId());
        text.setText("good morning");
        edit.performClick();
        assertFalse(text.isEnabled());
        assertEquals(R.drawable.ic_edit2, shadowOf(edit.getDrawable()).getCreatedFromResId());

        screen.findViewById(R.id.imgSave).performClick();
        // writeToFile's toast shows the absolute path, so the test takes the saved file's location
        // from the toast text.
        File saved = new File(ShadowToast.getTextOfLatestToast());
        assertEquals(new File(Const.PATH), saved.getParentFile());
        assertEquals("good morning", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        screen.findViewById(R.id.imgCopy).performClick();
        assertEquals("good morning", AppTestSupport.clipboardText());
        AppTestSupport.assertOnScreen(screen.findViewById(R.id.imgShare));
        screen.findViewById(R.id.imgShare).performClick();
        // Sharing goes through a chooser, so the send intent is wrapped inside EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("good morning", send.getStringExtra(Intent.EXTRA_TEXT));

        AppTestSupport.assertOnScreen(screen.findViewById(R.id.imgTranslate));
        screen.findViewById(R.id.imgTranslate).performClick();
        // translateFull starts AKDCameraTranslatActivity with the text under the "translate"
        // extra.
        Intent translate = shadowOf(screen).getNextStartedActivity();
        assertEquals(AKDCameraTranslatActivity.class.getName(), translate.getComponent().getClassName());
        ActivityController<AKDCameraTranslatActivity> translating = Robolectric.buildActivity(AKDCameraTranslatActivity.class, translate).setup();
        TextView result = translating.get().findViewById(R.id.tvResult);
        // The translation runs on a background thread, and waitFor keeps pumping the main looper
        // until the result view shows the server's answer.
        waitFor(() -> result.getText().toString().equals("bon matin"));
        // The toolbar's home button is expected to finish the translate screen.
        shadowOf(translating.get()).clickMenuItem(android.R.id.home);
        assertTrue(translating.get().isFinishing());
    }
}
