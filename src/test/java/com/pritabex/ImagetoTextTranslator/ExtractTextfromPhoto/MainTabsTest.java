/*
 * Drives AKDMainActivity through its bottom navigation tabs under Robolectric, using a freshly
 * built activity for each test. The gallery test follows a photo through the pick, crop and text
 * recognition steps into the source field. The history test adds rows through HistoryHelper and
 * removes them through confirmation dialogs. The settings test reads the version label.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto;

import static com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.database.HistoryHelper;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.History;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.AKDMainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private AKDMainActivity activity;

    @Before
    public void setUp() throws IOException {
        // This runs before the activity is built; the exact row counts in the history test rely on
        // the history starting empty.
        AppTestSupport.startServerAndClearHistory();
        activity = Robolectric.buildActivity(AKDMainActivity.class).setup().get();
    }

    /**
     * Switches tabs by setting the navigation view's selected item, then idles so the new tab's
     * views exist before the test looks them up.
     */
    private void openTab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(id);
        idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void galleryPhotoOfPrintedWordsFillsTheSourceField() throws IOException {
        // The permission is granted before the click, and the test then expects the chooser dialog
        // straight away; item 1 of that dialog must lead to the gallery pick that is asserted
        // next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.ivCamera).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri photo = Uri.fromFile(AppTestSupport.printedWords(activity));
        // Returns the photo's file URI as the gallery result, and the activity is then expected to
        // hand it to the cropper.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        // The activity must start the cropper with request code 203. The cropper is created from
        // that same intent, and its result code and data are routed back, so no crop UI is needed.
        assertEquals(203, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).create().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        String read = ((EditText) activity.findViewById(R.id.etSource)).getText().toString();
        assertTrue(read, read.contains("Hello world"));
    }

    @Test
    public void historyListsRowsAndDeletesOnlyOnYesUntilEmpty() {
        HistoryHelper helper = HistoryHelper.getInstance(activity);
        helper.add(new History(0, "en", "fr", "cat", "chat"));
        helper.add(new History(0, "auto", "de", "dog", "hund"));
        openTab(R.id.action_item2);
        RecyclerView list = activity.findViewById(R.id.rvHistory);
        // Row 0 holds the second insertion: its result is "hund", and its "auto" source code is
        // displayed as Auto Detect.
        assertEquals(2, list.getChildCount());
        assertEquals("hund", ((TextView) list.getChildAt(0).findViewById(R.id.tvResult)).getText().toString());
        assertEquals("Auto Detect", ((TextView) list.getChildAt(0).findViewById(R.id.tvLang)).getText().toString());

        // Pressing the negative button must leave both the stored rows and the adapter count
        // unchanged.
        confirmDelete(list, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, helper.getAll().size());
        assertEquals(2, list.getAdapter().getItemCount());

        confirmDelete(list, DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, helper.getAll().size());
        assertEquals("chat", ((TextView) list.getChildAt(0).findViewById(R.id.tvResult)).getText().toString());

        confirmDelete(list, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, helper.getAll().size());
        // Once the last row is deleted, the list is hidden and the empty label is shown in its
        // place.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
    }

    /**
     * Always deletes through the first visible row: it clicks that row's delete icon, presses the
     * given button on the newest dialog, then idles so the list refreshes.
     */
    private void confirmDelete(RecyclerView list, int button) {
        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void settingsTabShowsTheVersion() {
        openTab(R.id.action_item3);
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
    }
}
