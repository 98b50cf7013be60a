/*
 * A fragment screen for translating text. The user types or dictates source text and picks source
 * and target languages from two spinners. The text and both language codes are then handed to
 * TranslateAsync together with the result TextView, and the result can be spoken, copied or
 * shared. Both language choices live in two mutable Language objects: they are saved by name to
 * SharedPreferences on pause and reloaded on resume and during setup. Text passed through
 * getInstance is placed in the input and translated as soon as the view is ready. A file picker
 * path returns an image whose extracted text opens in AKDSelectFullActivity.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.ForAds.Ad_interstitial;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.MyApplication;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.async.SpeechAsync;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.async.TranslateAsync;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.Const;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.KeyboardUtils;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.MyUtils;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.Utils;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.LangConstants;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.Language;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.MyConstants;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.AKDMainActivity;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.AKDSelectFullActivity;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.file.FileActivity;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Most clickable images share the single onClick below, which dispatches on view id; the editor's
 * keyboard action arrives through onEditorAction.
 */
public class SimpleTransFragment extends Fragment implements View.OnClickListener, TextView.OnEditorActionListener {
    private ImageView sourceFlagView, targetFlagView;
    private TextView sourceLangView, targetLangView;
    public EditText etSource;
    private ImageView ivClear, ivSpeak, ivRun, ivCamera, ivFile;
    private View resultView;
    private TextView resultText;
    private ImageView swapButton, volumeButton, copyButton, shareButton;
    /**
     * Holds the "translate" argument; when it is non-empty, setupSpinners puts it in the input and
     * translates it.
     */
    private String initialText;
    private MaterialSpinner sourceSpinner;
    private MaterialSpinner targetSpinner;
    private LinearLayout rootLayout;
    /**
     * The code, flag and name arrays run in parallel, so index i in each describes the same
     * language. The target arrays are the source arrays minus their first entry, so target
     * position p matches source position p + 1.
     */
    private String[] sourceCodes, targetCodes;
    private int[] sourceFlags, targetFlags;
    private String[] sourceLangs, targetLangs;
    /**
     * Both are created in loadSavedLanguages and then changed in place by the spinner listeners
     * and swapLanguages.
     */
    private Language sourceLanguage, targetLanguage;
    private AdView mAdView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is built with newInstance there are no arguments, so initialText stays
        // null and nothing is translated at startup.
        if (getArguments() != null) initialText = getArguments().getString("translate");
    }

    /**
     * Fragment.getActivity returns null while the fragment is detached, so callers of this method
     * assume an attached fragment.
     */
    public Activity getLifecycleActivity() {
        return getActivity();
    }

    private void openFileActivity() {
        // Read permission on external storage is checked before the file screen is opened.
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getLifecycleActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);

        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
            if (Utils.isNetworkConnected(getLifecycleActivity())) {
                // The request code is matched in onActivityResult. The file screen opens only with
                // read permission and a network connection.
                startActivityForResult(new Intent(getLifecycleActivity(), FileActivity.class), MyConstants.REQUEST_FILE);

            } else {
                Toast.makeText(getLifecycleActivity(), getResources().getString(R.string.akd_network), Toast.LENGTH_SHORT).show();

            }

        } else {

            // The request goes through the host activity, so the grant result is delivered to that
            // activity's permission callback with code 212, not to this fragment.
            ActivityCompat.requestPermissions(getLifecycleActivity(), new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    212);

        }
    }

    private void clearSourceText() {
        etSource.setText("");
    }

    private void copyResultToClipboard() {
        // The text is trimmed, so a result made only of whitespace counts as empty and only shows
        // the error toast.
        String result = resultText.getText().toString().trim();
        if (!result.equals("")) {
            ClipboardManager clipboard = (ClipboardManager) getLifecycleActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getString(R.string.akd_copied), result);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getLifecycleActivity(), getString(R.string.akd_copied), Toast.LENGTH_SHORT).show();
        } else Toast.makeText(getLifecycleActivity(), "Something problem", Toast.LENGTH_SHORT).show();
    }

    /**
     * Any exception is caught and printed, for example a null activity while detached, so a
     * failure to hide the keyboard never interrupts translate().
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager)
                    getLifecycleActivity().getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            View view = getLifecycleActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        0);
            } else
                // No focused view: use the root layout's window token instead
                imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The order matters. The arrays must be assigned before the listeners can index them and
     * before loadSavedLanguages looks names up. The saved languages are loaded before any initial
     * text is translated, so that translation uses the stored codes.
     */
    private void setupSpinners() {

        sourceLangs = LangConstants.arrLang;
        sourceCodes = LangConstants.arrCode;
        sourceFlags = LangConstants.arrFlag;

        // For example, with five languages in LangConstants the target spinner lists four, and the
        // first source entry can never be chosen as a target.
        targetLangs = Arrays.copyOfRange(LangConstants.arrLang, 1, LangConstants.arrLang.length);
        targetCodes = Arrays.copyOfRange(LangConstants.arrCode, 1, LangConstants.arrCode.length);
        targetFlags = Arrays.copyOfRange(LangConstants.arrFlag, 1, LangConstants.arrFlag.length);

        sourceSpinner.setItems(sourceLangs);
        targetSpinner.setItems(targetLangs);

        // All three fields are copied from the same position, so code, name and flag stay
        // consistent. The view update then reselects that same index by name.
        sourceSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {

                sourceLanguage.setCode(sourceCodes[position]);
                sourceLanguage.setLang(sourceLangs[position]);
                sourceLanguage.setFlag(sourceFlags[position]);
                updateSourceLanguageView();


            }
        });

        targetSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                targetLanguage.setFlag(targetFlags[position]);
                targetLanguage.setLang(targetLangs[position]);
                targetLanguage.setCode(targetCodes[position]);
                updateTargetLanguageView();
            }
        });
        // This replaces sourceLanguage and targetLanguage with new objects. The listeners read the
        // fields at call time, so they act on the new objects.
        loadSavedLanguages();

        // TextUtils.isEmpty is true for both null and "", so a missing argument is handled without
        // a null check.
        if (!TextUtils.isEmpty(initialText) && !initialText.equals("")) {

            // This listener is registered only when initial text exists. It hides the result panel
            // while the soft keyboard is open and shows it again when the keyboard closes.
            KeyboardUtils.addKeyboardToggleListener(getLifecycleActivity(), new KeyboardUtils.SoftKeyboardToggleListener() {
                @Override
                public void onToggleSoftKeyboard(boolean isVisible) {
                    setResultVisibility(isVisible);
                }
            });

            // The text must be set before translate(), because translate() reads its input from
            // etSource.
            etSource.setText(initialText);

            translate();
        }

    }

    /**
     * Finds every widget in the inflated layout. The file icon gets its own listener that opens
     * the pick dialog, and the other action icons are routed to onClick.
     */
    private void bindViews(View v) {

        sourceLangView = v.findViewById(R.id.tvLang);
        sourceFlagView = v.findViewById(R.id.ivFlag);
        targetLangView = v.findViewById(R.id.tvLangR);
        targetFlagView = v.findViewById(R.id.ivFlagR);
        sourceSpinner = v.findViewById(R.id.spSource);
        targetSpinner = v.findViewById(R.id.spResult);
        rootLayout = v.findViewById(R.id.view);

        swapButton = v.findViewById(R.id.ivSwap);
        swapButton.setOnClickListener(this);

        etSource = v.findViewById(R.id.etSource);
        etSource.setOnEditorActionListener(this);

        ivClear = v.findViewById(R.id.ivClear);
        ivClear.setOnClickListener(this);

        ivSpeak = v.findViewById(R.id.ivSpeak);
        ivSpeak.setOnClickListener(this);

        ivRun = v.findViewById(R.id.ivRun);
        ivRun.setOnClickListener(this);

        ivCamera = v.findViewById(R.id.ivCamera);
        ivCamera.setOnClickListener(this);

        ivFile = v.findViewById(R.id.ivFile);
        ivFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleTransFragment.this.showPickFileDialog();
            }
        });

        resultView = v.findViewById(R.id.vResult);
        // INVISIBLE keeps the panel's layout space while hiding it. It stays hidden until a
        // translation starts or the keyboard listener changes it.
        resultView.setVisibility(View.INVISIBLE);

        resultText = v.findViewById(R.id.tvResult);

        volumeButton = v.findViewById(R.id.ivVolume);
        volumeButton.setOnClickListener(this);

        copyButton = v.findViewById(R.id.ivCopy);
        copyButton.setOnClickListener(this);

        shareButton = v.findViewById(R.id.ivShare);
        shareButton.setOnClickListener(this);


    }

    /**
     * Languages are stored by display name and matched back to an index with indexOf. Each stored
     * or default name must therefore be present in its list, because indexOf returns -1 otherwise
     * and the array lookup would throw. The target default must come from the target list, which
     * lacks the first source entry.
     */
    private void loadSavedLanguages() {
        // The preferences file name must match the one used in saveLanguages for the choices to
        // round-trip.
        SharedPreferences sharedPreferences = getLifecycleActivity().getSharedPreferences("sample.ExtractTextfromPhoto.simple.settings", Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString(MyConstants.SIMPLE_LANG, MyConstants.SIMPLE_LANG_DEFAULT);
        int i = Arrays.asList(sourceLangs).indexOf(lang);
        String code = sourceCodes[i];
        int flag = sourceFlags[i];

        sourceLanguage = new Language(lang, code, flag);

        String langR = sharedPreferences.getString(MyConstants.SIMPLE_LANG_R, MyConstants.SIMPLE_LANG_R_DEFAULT);
        int r = Arrays.asList(targetLangs).indexOf(langR);
        String codeR = targetCodes[r];
        int flagR = targetFlags[r];

        targetLanguage = new Language(langR, codeR, flagR);

        updateSourceLanguageView();
        updateTargetLanguageView();
    }

    /**
     * clear() removes every key in this preferences file before the two names are written.
     * commit() writes synchronously before onPause returns.
     */
    private void saveLanguages() {
        SharedPreferences sharedPreferences = getLifecycleActivity().getSharedPreferences("sample.ExtractTextfromPhoto.simple.settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = sharedPreferences.edit();
        mEditor.clear();
        mEditor.putString(MyConstants.SIMPLE_LANG, sourceLanguage.getLang());
        mEditor.putString(MyConstants.SIMPLE_LANG_R, targetLanguage.getLang());

        mEditor.commit();
    }

    /**
     * Lists the pick-file choices from the array resource. Only the first item (position 0) does
     * anything in the callback.
     */
    private void showPickFileDialog() {
        new MaterialDialog.Builder(getLifecycleActivity())
                .title(R.string.akd_pick_file)
                .iconRes(R.mipmap.ic_launcher)
                .items(R.array.arr_pick_file)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        switch (position) {
                            case 0:
                                SimpleTransFragment.this.openFileActivity();
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * Reselects the spinner by looking up the current name, so the spinner matches the language
     * after a swap or a reload, not only after a tap.
     */
    private void updateSourceLanguageView() {
        sourceSpinner.setSelectedIndex(Arrays.asList(sourceLangs).indexOf(sourceLanguage.getLang()));
        sourceFlagView.setImageResource(sourceLanguage.getFlag());
        sourceLangView.setText(sourceLanguage.getLang());
    }

    private void updateTargetLanguageView() {
        targetSpinner.setSelectedIndex(Arrays.asList(targetLangs).indexOf(targetLanguage.getLang()));
        targetFlagView.setImageResource(targetLanguage.getFlag());
        targetLangView.setText(targetLanguage.getLang());

    }

    /**
     * The result panel is the opposite of the keyboard state: GONE while the keyboard is open,
     * VISIBLE when it is closed.
     */
    private void setResultVisibility(boolean keyboardVisible) {
        if (keyboardVisible) resultView.setVisibility(View.GONE);
        else resultView.setVisibility(View.VISIBLE);

    }

    /**
     * Sends the trimmed result as plain text through the system chooser, titled with the share_app
     * string plus "...". Unlike copy and speak, it does not check for empty text.
     */
    private void shareResult() {
        String strShare = resultText.getText().toString().trim();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, strShare);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(
                sendIntent,
                getResources().getString(R.string.share_app) + "..."));
    }

    /**
     * Request code 1 is matched by the speech branch of onActivityResult. The recognizer gets the
     * source language code both as the language and as the preference.
     */
    private void startSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sourceLanguage.getCode());
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, sourceLanguage.getCode());
        try {
            // If no activity can handle speech recognition, startActivityForResult throws
            // ActivityNotFoundException and the user sees a toast instead.
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getLifecycleActivity(), "Opps! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT).show();
        }
    }

    private void speakResult() {
        String result = resultText.getText().toString().trim();
        if (!result.equals("")) {
            // Speech uses the target language code, because the text being read is the translated
            // result.
            new SpeechAsync(getLifecycleActivity(), result, targetLanguage.getCode()).execute();
        } else Toast.makeText(getLifecycleActivity(), "Something problem", Toast.LENGTH_SHORT).show();

    }

    /**
     * The three fields are exchanged through temporaries while both objects keep their identity.
     * Example: source English and target French become source French and target English, and both
     * spinners are reselected by name. Nothing changes while either language is null or the source
     * name is "Auto Detect".
     */
    private void swapLanguages() {
        if (sourceLanguage != null && targetLanguage != null && !sourceLanguage.getLang().equals("Auto Detect")) {
            String code = sourceLanguage.getCode();
            String lang = sourceLanguage.getLang();
            int flag = sourceLanguage.getFlag();

            sourceLanguage.setCode(targetLanguage.getCode());
            sourceLanguage.setLang(targetLanguage.getLang());
            sourceLanguage.setFlag(targetLanguage.getFlag());

            targetLanguage.setCode(code);
            targetLanguage.setLang(lang);
            targetLanguage.setFlag(flag);

            updateSourceLanguageView();
            updateTargetLanguageView();
        }
    }

    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflation and ad setup happen here; views are bound and filled in onViewCreated.
        AudienceNetworkAds.initialize(getContext());

        View view = inflater.inflate(R.layout.fragment_simple_trans, container, false);
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bindViews must run first, because setupSpinners and the view updates it triggers use the
        // spinners, flag views, etSource and rootLayout.
        bindViews(view);
        setupSpinners();


    }

    /**
     * Each counted action increments the shared static counter. An interstitial is shown only once
     * an ad is loaded and the counter exceeds total_counter, so with total_counter 3 it shows from
     * the fourth counted action on. The counter is not reset here. When no ad is loaded, a new
     * Ad_interstitial is created for the host activity instead. requireActivity throws if the
     * fragment is detached.
     */
    public void adCheckCounter() {
        Ad_interstitial.counter++;

        if (Ad_interstitial.mInterstitialAd != null) {
            if (Ad_interstitial.counter > Ad_interstitial.total_counter) {
                Ad_interstitial.mInterstitialAd.show(this.requireActivity());
            }
        } else {
            //when interstitial null
            new Ad_interstitial(this.requireActivity());
        }
    }

    /**
     * Input that is empty after trimming does nothing apart from hiding the keyboard. Otherwise it
     * translates at once when Const reports the remote values are ready, or after fetching them
     * first.
     */
    public void translate() {
        hideKeyboard();

        String text = etSource.getText().toString().trim();
        if (!text.equals("")) {

            if (Const.checkFirebaseSuccessful()) {

                new TranslateAsync(getLifecycleActivity(), text,
                        sourceLanguage.getCode(),
                        targetLanguage.getCode(),
                        resultText
                ).translate();
                // The panel is made visible right after the TranslateAsync call, since
                // TranslateAsync is given resultText to work with.
                resultView.setVisibility(View.VISIBLE);

            } else {
                fetchCallback(getLifecycleActivity(), text);
            }

        }

    }

    // Fetches remote config values, then runs the translation once they are active
    public void fetchCallback(Activity activity, final String text) {

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        // The fetch uses a cache expiration of 3600 seconds. The listeners are tied to the
        // activity, so they are dropped if it stops before the fetch completes. A failed fetch
        // ends here with no translation and no message.
        MyApplication.mFirebaseRemoteConfig.fetch(3600L)
                .addOnCompleteListener(activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // The Const fields are read only once activate() has completed, so they
                            // reflect the fetched values rather than the previously active ones.
                            MyApplication.mFirebaseRemoteConfig.activate().addOnCompleteListener(activity, activated -> {

                                // These Const fields are updated from the activated config before
                                // TranslateAsync is created.
                                Const.TRANSLATE_GOOGLE = MyApplication.mFirebaseRemoteConfig.getString("TRANSLATE_GOOGLE");
                                Const.getDataParam = MyApplication.mFirebaseRemoteConfig.getString("getDataParam");
                                Log.i("SimpletransFragment", Const.TRANSLATE_GOOGLE);

                                // The text was captured when the tap happened, but the language
                                // codes are read only when activation completes. A language
                                // changed in between therefore applies to this translation.
                                new TranslateAsync(getLifecycleActivity(), text,
                                        sourceLanguage.getCode(),
                                        targetLanguage.getCode(),
                                        resultText
                                ).translate();
                                resultView.setVisibility(View.VISIBLE);
                            });

                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving on pause and reloading on resume keep the choice across screens. On first
        // display, onResume loads a second time after setupSpinners has already done so.
        saveLanguages();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSavedLanguages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // Only the first recognition candidate is used. It fills the input but
                        // does not start a translation.
                        etSource.setText(result.get(0));
                    }
                    break;
                case MyConstants.REQUEST_FILE:
                    try {
                        // The extra is used as a file path. The decoded bitmap goes to MyUtils for
                        // text extraction, and the text is passed to AKDSelectFullActivity as
                        // "full". Any failure along the way is caught and printed.
                        String key = data.getStringExtra(MyConstants.KEY_PDF_OUT_IMAGE);
                        startActivity(new Intent(getLifecycleActivity(), AKDSelectFullActivity.class).putExtra("full", MyUtils.Companion.getTextFromImage(BitmapFactory.decodeFile(key), getLifecycleActivity())));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                default:
                    break;
            }
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivClear:
                clearSourceText();
                break;
            case R.id.ivSpeak:
                startSpeechInput();
                adCheckCounter();
                break;
            case R.id.ivVolume:
                speakResult();
                adCheckCounter();
                break;
            case R.id.ivCopy:
                copyResultToClipboard();
                adCheckCounter();
                break;
            case R.id.ivRun:
                translate();
                adCheckCounter();
                break;
            case R.id.ivCamera:
                ((AKDMainActivity) getLifecycleActivity()).showImageImportDialog();
                break;
            case R.id.ivShare:
                shareResult();
                break;
            case R.id.ivSwap:
                swapLanguages();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent key) {

        if (id == EditorInfo.IME_ACTION_SEARCH) {
            translate();
            InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
            return false;

        }
        return false;
    }

    /**
     * Stores the text under "translate", the key onCreate reads back with getString.
     */
    public static SimpleTransFragment getInstance(String initialText) {
        SimpleTransFragment fragment = new SimpleTransFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("translate", initialText);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static SimpleTransFragment newInstance() {
        SimpleTransFragment fragment = new SimpleTransFragment();

        return fragment;
    }


}
