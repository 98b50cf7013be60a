/*
 * Shows the full recognised text from the "full" extra in an editable field, with a toolbar to go
 * back, copy, share, edit, save and translate. Each text action reads the field's current content
 * and passes it to the ControllerCamera singleton. Translate, save and copy get their own
 * listeners in initViews; back, share and edit are routed through this activity's onClick. The
 * edit button switches the field and the soft keyboard between editing and read-only, and a
 * keyboard listener hides the bottom bar while the keyboard is up. Saving needs
 * WRITE_EXTERNAL_STORAGE and creates Const.PATH before writing.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.Const;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.ControllerCamera;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.KeyboardUtils;
import com.facebook.ads.AudienceNetworkAds;

import java.io.File;

public class AKDSelectFullActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code sent with the storage permission request in saveToFile.
     */
    public static int REQUEST_WRITE_PERMISSION = 101;
    public EditText textEdit;
    public String fullText;
    /**
     * True while the field is in edit mode; starts false and is flipped only by toggleEditMode.
     */
    public boolean editing = false;
    /**
     * Set in initViews, and used by saveToFile to write the text.
     */
    public ControllerCamera controller;

    public ImageView backButton;
    public ImageView editButton;
    public ImageView shareButton;
    public ImageView copyButton;
    public ImageView saveButton;
    public ImageView translateButton;
    public LinearLayout bottomBar;

    /**
     * Must run after setContentView, since every view is looked up here. It also loads the "full"
     * extra into the field, which shows no text when that extra is missing.
     */
    @RequiresApi(api = VERSION_CODES.JELLY_BEAN)
    private void initViews() {
        TextView text = findViewById(R.id.txtResult);
        backButton = findViewById(R.id.imgBack);
        textEdit = findViewById(R.id.edt);
        copyButton = findViewById(R.id.imgCopy);
        editButton = findViewById(R.id.imgEdit);
        saveButton = findViewById(R.id.imgSave);
        shareButton = findViewById(R.id.imgShare);
        translateButton = findViewById(R.id.imgTranslate);
        bottomBar = findViewById(R.id.viewBottom);
        controller = ControllerCamera.getInstance(this);
        fullText = getIntent().getStringExtra("full");
        textEdit.setText(fullText);
        // Reports each change in the keyboard's visibility, which toggles the bottom bar through
        // setKeyboardVisible.
        KeyboardUtils.addKeyboardToggleListener(this, isVisible -> setKeyboardVisible(isVisible));
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends the field's current text, including edits, not the original
                // fullText.
                ControllerCamera.getInstance(AKDSelectFullActivity.this).translateFull(textEdit.getText().toString());
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveText(AKDSelectFullActivity.this);
            }
        });
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ControllerCamera.getInstance(AKDSelectFullActivity.this).copyText(textEdit.getText().toString());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @RequiresApi(api = VERSION_CODES.JELLY_BEAN)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Audience Network is initialised before the layout is set, so it is ready for anything
        // the screen loads.
        AudienceNetworkAds.initialize(this);
        setContentView(R.layout.activity_select_full);
        getSupportActionBar().hide();
        // Runs before the setOnClickListener calls below, because it is what assigns those button
        // fields.
        initViews();
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.imgCopy) {
            ControllerCamera.getInstance(this).copyText(textEdit.getText().toString());
        } else if (id == R.id.imgEdit) {
            toggleEditMode();
        } else if (id == R.id.imgShare) {
            ControllerCamera.getInstance(this).shareText(textEdit.getText().toString());
        }
    }

    /**
     * When leaving edit mode, the icon is restored, the keyboard is hidden and the field is
     * disabled. When entering it, the cursor moves to the end, the keyboard opens, the icon
     * becomes a done mark and the field is enabled.
     */
    public final void toggleEditMode() {
        if (editing) {
            editing = false;
            editButton.setImageResource(R.drawable.ic_edit2);
            hideKeyboard();
            textEdit.setEnabled(false);
            return;
        }
        // Puts the cursor after the last character; for a 12-character text the selection is 12.
        textEdit.setSelection(textEdit.getText().toString().length());
        showKeyboard();
        editButton.setImageResource(R.drawable.ic_done);
        textEdit.setEnabled(true);
        editing = true;
    }

    public final void showKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInputFromWindow(textEdit.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }

    public final void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(textEdit.getWindowToken(), 0);
    }

    /**
     * If storage permission is missing, it only requests it and returns without writing, so the
     * text is saved only on a later call once permission is held.
     */
    public final void saveToFile() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_PERMISSION);
            return;
        }
        File folder = new File(Const.PATH);
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders; its result is not checked before
            // writing.
            folder.mkdirs();
        }
        controller.writeToFile(textEdit.getText().toString(), this);
    }

    // Hides the bottom bar while the soft keyboard is shown
    public final void setKeyboardVisible(boolean visible) {
        if (visible){
            bottomBar.setVisibility(View.GONE);

        }else {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }



    /**
     * The static helpers below only forward to the given activity; saveText is what the save
     * button's listener calls.
     */
    public static void saveText(AKDSelectFullActivity activity) {
        activity.saveToFile();
    }

    public static EditText getTextEdit(AKDSelectFullActivity activity) {
        return activity.textEdit;
    }

    public static void handleKeyboardToggle(AKDSelectFullActivity activity, boolean visible) {
        activity.setKeyboardVisible(visible);
    }
}
