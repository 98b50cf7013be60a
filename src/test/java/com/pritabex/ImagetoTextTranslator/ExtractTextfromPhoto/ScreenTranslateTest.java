/*
 * Exercises screen translation. TranslateScreenActivity's toggle button asks for capture consent
 * and starts FullscreenOverlayService, which adds a bubble to the window manager. A tap on the
 * bubble swaps it for a selection overlay, and the service later shows a result window with the
 * recognised and translated text. The tests learn which overlay is showing from the shadow window
 * manager's list of added views, and they drive touches with synthetic motion events. Static
 * fields on the service, the activity and Const persist between tests, so setUp resets the service
 * fields and the tests restore what they change.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto;

import static com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.AppTestSupport.idle;
import static com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.Const;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.MyUtils;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.SessionClass;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.serivice.FullscreenOverlayService;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.DragRectView;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.TranslateScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenTranslateTest {
    private TranslateScreenActivity activity;
    private ImageView button;
    private ServiceController<FullscreenOverlayService> controller;
    private FullscreenOverlayService service;

    @Before
    public void setUp() throws IOException {
        AppTestSupport.startServerAndClearHistory();
        // The service keeps its intent and running flag in static fields; clearing them stops one
        // test's service state from carrying into the next.
        FullscreenOverlayService.mIntent = null;
        FullscreenOverlayService.isServiceRunning = false;
        // The overlay permission is reported as granted, so a tap on the button goes on to the
        // consent request that startService answers.
        ShadowSettings.setCanDrawOverlays(true);
        activity = Robolectric.buildActivity(TranslateScreenActivity.class).setup().get();
        button = activity.findViewById(R.id.start_service);
    }

    /**
     * Taps the button and gives the capture consent; the service runs what the system started.
     */
    private void startService() {
        button.performClick();
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, new Intent());
        // The activity only queues the service start. The test builds the service itself from the
        // queued intent and runs its create and start command steps.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FullscreenOverlayService.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildService(FullscreenOverlayService.class, started).create().startCommand(0, 1);
        service = controller.get();
    }

    /**
     * The shadow window manager records the views the service adds and removes; membership in this
     * list is how every test decides which overlay is on screen.
     */
    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews();
    }

    private int buttonImage() {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    /**
     * A down and an up at the same point 50 ms apart, with no move; the tests rely on the bubble
     * treating this as a tap that opens the selection overlay.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Down at (5, 5), a move to (x, y) and an up there. On the selection view this reports the
     * rectangle from (5, 5) to (x, y).
     */
    private static void drag(View view, int x, int y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void buttonStartsTheServiceAndASecondTapStopsIt() {
        startService();
        // After a start, the bubble is added, a foreground notification exists and the button
        // shows its on image.
        assertTrue(windows().contains(service.collapsedView));
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertEquals(R.drawable.btn_on, buttonImage());

        // A second tap while the service runs stops it and restores the off image.
        button.performClick();
        assertEquals(FullscreenOverlayService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertEquals(R.drawable.btn_off, buttonImage());
    }

    @Test
    public void bubbleTapShowsTheSelectionOverlayAndRemoveBringsTheBubbleBack() {
        startService();
        // A drag only moves the bubble and leaves the selection overlay uncreated; the tap that
        // follows replaces the bubble with the overlay.
        drag(service.collapsedView.findViewById(R.id.mainRoot), 5, 80);
        assertNull(service.selectionView);
        tap(service.collapsedView.findViewById(R.id.mainRoot));
        assertTrue(windows().contains(service.selectionView));
        assertFalse(windows().contains(service.collapsedView));

        service.selectionView.findViewById(R.id.btnRemoveView).performClick();
        assertTrue(windows().contains(service.collapsedView));
        assertFalse(windows().contains(service.selectionView));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resultWindowReadsTranslatesCopiesChangesLanguageAndCloses() throws IOException {
        // Set before starting the service, so the first translation targets French.
        SessionClass.setFirstLang(activity, "French");
        startService();
        tap(service.collapsedView.findViewById(R.id.mainRoot));
        // Fed the decoded test image directly instead of a capture. The original text is present
        // at once, but the translation arrives later, hence the waitFor.
        service.showTranslationResult(BitmapFactory.decodeFile(AppTestSupport.printedWords(activity).getPath()));
        View result = service.resultView;
        TextView original = result.findViewById(R.id.originalText);
        TextView translated = result.findViewById(R.id.translatedText);
        assertTrue(original.getText().toString(), original.getText().toString().contains("Hello world"));
        waitFor(() -> translated.getText().toString().trim().equals("Bonjour monde"));

        result.findViewById(R.id.copy1).performClick();
        assertEquals(original.getText().toString().trim(), AppTestSupport.clipboardText());
        result.findViewById(R.id.copy2).performClick();
        assertEquals("Bonjour monde", AppTestSupport.clipboardText());

        result.findViewById(R.id.linearLanguage).performClick();
        result.findViewById(R.id.linearLanguage).performClick();
        idle();
        RecyclerView languages = FullscreenOverlayService.languageListView.findViewById(R.id.language_recyclerView);
        // Clicks the German row. That saves German as the first language, updates the target
        // label, removes the list window and triggers a new translation.
        for (int i = 0; i < languages.getChildCount(); i++) {
            View row = languages.getChildAt(i);
            if (((TextView) row.findViewById(R.id.language_tv)).getText().toString().equals("German")) {
                row.findViewById(R.id.langBox).performClick();
            }
        }
        assertEquals("German", SessionClass.getFirstLang(activity));
        assertEquals("German", ((TextView) result.findViewById(R.id.targeted_lang)).getText().toString());
        assertTrue(windows().stream().noneMatch(window -> window.findViewById(R.id.language_recyclerView) != null));
        waitFor(() -> translated.getText().toString().trim().equals("Hallo welt"));
        result.findViewById(R.id.linearLanguage).performClick();
        assertTrue(windows().contains(FullscreenOverlayService.languageListView));
        FullscreenOverlayService.languageListView.findViewById(R.id.close_btn).performClick();
        assertFalse(windows().contains(FullscreenOverlayService.languageListView));

        // Const.TRANSLATE_GOOGLE is static and shared, so it is altered only inside the try and
        // restored in finally. While altered, the request leaves the translated field empty, which
        // the copy toast below confirms.
        String address = Const.TRANSLATE_GOOGLE;
        Const.TRANSLATE_GOOGLE = address.replace("single", "none");
        try {
            service.whichLanguage("French");
            // The progress bar going back to GONE marks the end of the request.
            waitFor(() -> FullscreenOverlayService.progressBar.getVisibility() == View.GONE);
        } finally {
            Const.TRANSLATE_GOOGLE = address;
        }
        result.findViewById(R.id.copy2).performClick();
        assertEquals("no text found", ShadowToast.getTextOfLatestToast());

        // Cancel removes the result window and puts the bubble back.
        result.findViewById(R.id.cancel_view).performClick();
        assertTrue(windows().contains(service.collapsedView));
        assertFalse(windows().contains(result));
    }

    @Test
    public void aTapOnTheSelectionIsAnEmptyRectangleThatCropsNothing() {
        startService();
        tap(service.collapsedView.findViewById(R.id.mainRoot));
        DragRectView selection = service.selectionView.findViewById(R.id.dragView);
        List<Rect> rects = new ArrayList<>();
        selection.setOnUpCallback(rects::add);
        drag(selection, 100, 60);
        tap(selection);
        // The drag reports (5, 5) to (100, 60); the tap reports the zero-size rectangle (5, 5) to
        // (5, 5).
        assertEquals(Arrays.asList(new Rect(5, 5, 100, 60), new Rect(5, 5, 5, 5)), rects);

        Bitmap screen = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Cropping the 200 by 100 bitmap with the drag rectangle gives width 100 - 5 = 95. The
        // zero-width rectangle is expected to throw IllegalArgumentException.
        assertEquals(95, MyUtils.Companion.cropBitmap(screen, new Rect(), rects.get(0)).getWidth());
        assertThrows(IllegalArgumentException.class, () -> MyUtils.Companion.cropBitmap(screen, new Rect(), rects.get(1)));
    }

    @Test
    public void serviceRestartedWithoutTheActivityRunsAndStops() {
        // Clearing the static reference models a restart with no activity behind it. The service
        // must still create, go to the foreground and be destroyed without error.
        TranslateScreenActivity.startMyService = null;
        ServiceController<FullscreenOverlayService> restarted =
                Robolectric.buildService(FullscreenOverlayService.class).create().startCommand(0, 1);
        assertNotNull(shadowOf(restarted.get()).getLastForegroundNotification());
        restarted.destroy();
    }

    @Test
    public void closeButtonStopsTheService() {
        startService();
        // The bubble's close button makes the service stop itself. Destroying it afterwards
        // removes the bubble, clears the running flag and resets the activity's button image.
        service.collapsedView.findViewById(R.id.close_btn).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());

        controller.destroy();
        assertFalse(windows().contains(service.collapsedView));
        assertFalse(FullscreenOverlayService.isServiceRunning);
        assertEquals(R.drawable.btn_off, buttonImage());
    }
}
