/*
 * Tests the text translation tab of AKDMainActivity. Typed or spoken text is sent for translation,
 * the answer shows in tvResult and is saved to history, and that result can be spoken, copied and
 * shared. Languages are chosen on spinners through the pick helper, and a rebuilt activity must
 * show the last choices. The activity controller is kept so one test can run the full pause, stop
 * and destroy sequence.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto;

import static com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.AppTestSupport.pick;
import static com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.database.HistoryHelper;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.Const;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.History;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.AKDMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SimpleTransFragmentTest {
    private ActivityController<AKDMainActivity> controller;
    private AKDMainActivity activity;
    private EditText source;
    private TextView result;

    @Before
    public void setUp() throws IOException {
        AppTestSupport.startServerAndClearHistory();
        controller = Robolectric.buildActivity(AKDMainActivity.class).setup();
        activity = controller.get();
        source = activity.findViewById(R.id.etSource);
        result = activity.findViewById(R.id.tvResult);
    }

    /**
     * Sets the text, picks the target and presses run. The answer arrives asynchronously, so
     * callers wait for it.
     */
    private void translate(String text, String target) {
        source.setText(text);
        pick(activity.findViewById(R.id.spResult), target);
        activity.findViewById(R.id.ivRun).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typedTextIsTranslatedShownAndSaved() {
        AppTestSupport.assertOnScreen(activity.findViewById(R.id.ivRun));
        translate("Hello world", "French");
        waitFor(() -> result.getText().toString().equals("Bonjour monde"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vResult).getVisibility());
        List<History> saved = HistoryHelper.getInstance(activity).getAll();
        assertEquals(1, saved.size());
        // The source stays at its default "auto" because only the target was picked, and the row
        // stores language codes rather than display names.
        assertEquals(Arrays.asList("auto", "fr", "Hello world", "Bonjour monde"), Arrays.asList(saved.get(0).getInCode(),
                saved.get(0).getOutCode(), saved.get(0).getInText(), saved.get(0).getOutText()));

        source.setText("good night");
        // The keyboard search action starts a translation just like the run button, reusing the
        // French target picked above.
        source.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> result.getText().toString().equals("bon nuit"));
    }

    @Test
    public void translationFetchesRemoteConfigFirstWhenItIsNotLoaded() {
        // Emptying both static values makes the config count as not loaded. Translation must fetch
        // it before the request, after which the check reports success.
        Const.TRANSLATE_GOOGLE = "";
        Const.getDataParam = "";
        translate("cat", "German");
        waitFor(() -> result.getText().toString().equals("katze"));
        assertTrue(Const.checkFirebaseSuccessful());
    }

    @Test
    public void swapIsRefusedForAutoDetectAndClearEmptiesTheSource() {
        // While the source is Auto Detect, swap leaves the pair unchanged. Once a real source is
        // picked, swap exchanges the two labels.
        activity.findViewById(R.id.ivSwap).performClick();
        assertEquals(Arrays.asList("Auto Detect", "English"), Arrays.asList(text(R.id.tvLang), text(R.id.tvLangR)));

        pick(activity.findViewById(R.id.spSource), "German");
        activity.findViewById(R.id.ivSwap).performClick();
        assertEquals(Arrays.asList("English", "German"), Arrays.asList(text(R.id.tvLang), text(R.id.tvLangR)));

        source.setText("some words");
        activity.findViewById(R.id.ivClear).performClick();
        assertEquals("", source.getText().toString());
    }

    @Test
    public void firstSpeechResultLandsInTheSourceField() {
        activity.findViewById(R.id.ivSpeak).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());

        // The recognizer returns candidates in order, and only the first is written into the
        // field.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("good morning", "good mourning")));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, heard);
        assertEquals("good morning", source.getText().toString());
    }

    @Test
    public void resultIsSpokenCopiedAndShared() {
        // Copying before any translation exists shows an error toast instead of copying.
        activity.findViewById(R.id.ivCopy).performClick();
        assertEquals("Something problem", ShadowToast.getTextOfLatestToast());

        translate("Hello world", "French");
        waitFor(() -> result.getText().toString().equals("Bonjour monde"));

        activity.findViewById(R.id.ivVolume).performClick();
        waitFor(() -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null);
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow engine does not initialise on its own, so the test fires onInit with SUCCESS;
        // the text is spoken only after that.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        waitFor(() -> "Bonjour monde".equals(speech.getLastSpokenText()));

        activity.findViewById(R.id.ivCopy).performClick();
        assertEquals("Bonjour monde", AppTestSupport.clipboardText());

        activity.findViewById(R.id.ivShare).performClick();
        // Share wraps its intent in a chooser, and the translated text travels in the inner
        // intent's EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bonjour monde", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void chosenLanguagesComeBackAfterPause() {
        pick(activity.findViewById(R.id.spSource), "German");
        pick(activity.findViewById(R.id.spResult), "Vietnamese");
        // After a full teardown a new activity is built, so the spinner choices must be stored
        // outside the activity instance.
        controller.pause().stop().destroy();

        activity = Robolectric.buildActivity(AKDMainActivity.class).setup().get();
        assertEquals(Arrays.asList("German", "Vietnamese"), Arrays.asList(text(R.id.tvLang), text(R.id.tvLangR)));
    }
}
