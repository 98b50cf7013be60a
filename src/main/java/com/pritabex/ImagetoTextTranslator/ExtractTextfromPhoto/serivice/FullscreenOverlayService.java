/*
 * Runs as a foreground service that floats a draggable button over other apps and turns a dragged
 * screen region into recognized and translated text. A tap swaps the button for a selection
 * overlay. The rectangle drawn there goes to takeScreenshot, which captures one frame through
 * MediaProjection using the static mIntent. processScreenshotImage then crops the frame, and
 * showTranslationResult swaps in a result overlay, reads the text and starts translation. Each
 * swap removes the current overlay before it adds the next one, and the button always returns with
 * the shared layoutParams, so it keeps its dragged position.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.serivice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.R;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.adapter.Scan_adapter;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.listener.Language_interface;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.MyUtils;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils.SessionClass;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.model.Languages_List;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.DragRectView;
import com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view.activity.TranslateScreenActivity;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * whichLanguage is this class's Language_interface method; it retranslates the current text into
 * the language name it receives.
 */
public class FullscreenOverlayService extends Service implements Language_interface {

    public static boolean isServiceRunning;
    public View collapsedView;
    /**
     * windowManager adds and removes the button, selection and result overlays. layoutParams
     * belongs to the button alone, and the drag handler writes its x and y, so re-adding the
     * button with these params puts it back where it was left.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * These are parallel arrays: the code for langNames[i] is langCodes[i], and every name-to-code
     * lookup and the language list depend on that pairing.
     */
    public String[] langNames, langCodes;

    /**
     * Set by the first tap that opens the selection overlay; each path that brings the button back
     * clears it.
     */
    public boolean isClicked = false;
    /**
     * Static result Intent passed to getMediaProjection with RESULT_OK; other code must set it
     * before a region is selected.
     */
    public static Intent mIntent;
    public View selectionView, resultView;
    public static View languageListView;
    public Bitmap screenshotBitmap;
    List<String> blockList = new ArrayList<>();
    /**
     * These are static so that whichLanguage can reach them; each showTranslationResult call
     * overwrites them, and myText, with the newest result overlay's views and text.
     */
    public static TextView translated_Text, targetedLanguage;
    public static ProgressBar progressBar;
    public static String myText;
    /**
     * Kept static so that the static dismissLanguageList can remove the list without a service
     * instance.
     */
    public static WindowManager languageListWindowManager;

    @SuppressLint("RtlHardcoded")
    @Override
    public void onCreate() {
        super.onCreate();
        langNames = SessionClass.arrLang;
        langCodes = SessionClass.arrCode;
        collapsedView = View.inflate(getApplicationContext(), R.layout.overlay_two, null);
        collapsedView.findViewById(R.id.close_btn).setOnClickListener(this::onCloseClicked);
        languageListWindowManager = (WindowManager) getSystemService(Service.WINDOW_SERVICE);
        // The button appears as soon as the service is created, before onStartCommand posts the
        // foreground notification.
        addCollapsedView();
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Reads a static view on the activity, which is null when the system restarts the service
        // after the process died and no activity has been created since.
        if (TranslateScreenActivity.startMyService != null) {
            TranslateScreenActivity.startMyService.setImageResource(R.drawable.btn_on);
        }
        startForegroundNotification();
        // START_STICKY has the system recreate the service after its process is killed and call
        // onStartCommand again with a null intent; onCreate then adds the button again.
        return START_STICKY;
    }


    public final void addCollapsedView() {
        final int LAYOUT_FLAG;
        // Overlays from API level O onward must use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // NOT_FOCUSABLE leaves key input with the app underneath, and NOT_TOUCH_MODAL passes
        // touches outside the button's bounds through to that app.
        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // With this gravity, x and y are offsets from the left edge at mid-height, so the initial
        // 0,0 places the button at the left middle of the screen.
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.START;

        windowManager = ((WindowManager) getSystemService(WINDOW_SERVICE));
        // Adding an overlay window requires the draw-over-other-apps permission, and this runs
        // from onCreate, so that permission must already be granted when the service starts.
        windowManager.addView(collapsedView, layoutParams);

        collapsedView.findViewById(R.id.mainRoot).setOnTouchListener(new View.OnTouchListener() {
            private int startWindowX;
            private int startWindowY;
            private float startTouchX;
            private float startTouchY;

            @SuppressLint("ClickableViewAccessibility")
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startWindowX = layoutParams.x;
                        startWindowY = layoutParams.y;
                        startTouchX = event.getRawX();
                        startTouchY = event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Raw screen coordinates are used because the view itself moves with the
                        // finger. Example: window x is 10, the finger goes down at raw x 100 and
                        // moves to 130, so x becomes 10 + 30 = 40.
                        layoutParams.x = startWindowX + (int) (event.getRawX() - startTouchX);
                        layoutParams.y = startWindowY + (int) (event.getRawY() - startTouchY);
                        windowManager.updateViewLayout(collapsedView, layoutParams);
                        return true;
                    case MotionEvent.ACTION_UP:
                        // no movement counts as a tap
                        if (layoutParams.x == startWindowX && layoutParams.y == startWindowY) {
                            // A drag of even one pixel changes x or y and does not count as a tap.
                            // The first tap opens the selection overlay, which removes this
                            // button; in the other state the flag is cleared and the button is
                            // re-added with its current params.
                            if (!isClicked) {
                                isClicked = true;
                                showSelectionOverlay();
                            } else {
                                isClicked = false;
                                windowManager.removeView(collapsedView);
                                windowManager.addView(collapsedView, layoutParams);
                            }
                        }
                        return false;
                }
                return false;
            }
        });
    }

    private void onCloseClicked(View v) {
        stopSelf();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void showSelectionOverlay() {
        selectionView = View.inflate(getApplicationContext(), R.layout.overlay_second, null);

        final int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // This local layoutParams shadows the button's field, so the selection overlay's TOP|START
        // placement never changes the saved button position.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        layoutParams.gravity = Gravity.TOP | Gravity.START;

        // restoreCollapsedView and the result overlay's cancel button reverse this swap.
        windowManager.removeView(collapsedView);
        windowManager.addView(selectionView, layoutParams);


        final DragRectView dragRectView = selectionView.findViewById(R.id.dragView);
        if (dragRectView != null) {
            // The Rect that the view reports goes unchanged to takeScreenshot as the region to
            // crop.
            dragRectView.setOnUpCallback(rect -> onRegionSelected(rect));
        }

        selectionView.findViewById(R.id.btnRemoveView).setOnClickListener(v -> {
            restoreCollapsedView(v);
        });
    }

    /**
     * Swaps the selection overlay back for the button, using the field layoutParams so the button
     * returns to its last dragged position.
     */
    private void restoreCollapsedView(View v) {
        isClicked = false;
        windowManager.removeView(selectionView);
        windowManager.addView(collapsedView, layoutParams);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void onRegionSelected(Rect rect) {
        takeScreenshot(getApplicationContext(), rect);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void takeScreenshot(final Context context, final Rect rect) {
        // Each capture builds a new MediaProjection from the stored mIntent; if the system returns
        // null, the user only sees a toast.
        final MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        final MediaProjection mediaProjection = manager.getMediaProjection(Activity.RESULT_OK, mIntent);
        if (mediaProjection == null) {
            Toast.makeText(context, "mediaProject is null", Toast.LENGTH_SHORT).show();
            return;
        }
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final int density = metrics.densityDpi;
        Point outPoint = new Point();
        // include navigation bar
        ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRealSize(outPoint);
        int screenWidth = outPoint.x;
        int screenHeight = outPoint.y;

        final int flags =
                DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC;

        // maxImages 1 buffers a single frame, which is enough because processing stops the
        // projection after the first frame.
        final ImageReader imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);

        // The virtual display mirrors the whole screen, at its real size and density, into the
        // reader's surface.
        final VirtualDisplay virtualDisplay = mediaProjection.createVirtualDisplay("ScreenShot", screenWidth, screenHeight, density, flags, imageReader.getSurface(), null, null);


        // A null handler delivers this callback on the calling thread's looper; the real screen
        // size and the selected rectangle are passed along with the reader.
        imageReader.setOnImageAvailableListener(reader -> processScreenshotImage(mediaProjection, screenWidth, screenHeight, rect, context, reader), null);

        // When processScreenshotImage stops the projection, this callback releases the virtual
        // display, detaches the frame listener and unregisters itself.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                if (virtualDisplay != null) virtualDisplay.release();
                imageReader.setOnImageAvailableListener(null, null);
                mediaProjection.unregisterCallback(this);
            }
        }, null);

    }

    /**
     * Turns the first captured frame into a bitmap, crops it and, when a network is available,
     * shows the result overlay; the reader is closed at the end, so every capture needs a new one
     * from takeScreenshot.
     */
    private void processScreenshotImage(MediaProjection mediaProjection, int width, int height, Rect mRect, Context context, ImageReader reader) {
        Log.d("AppLog", "onImageAvailable");
        // Stopping the projection first triggers the onStop callback in takeScreenshot, so later
        // frames are not handled.
        mediaProjection.stop();
        Image image = null;
        try {
            Rect rect = new Rect();
            image = reader.acquireLatestImage();
            if (image != null) {
                Image.Plane[] planes = image.getPlanes();
                ByteBuffer buffer = planes[0].getBuffer();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // A row can be longer than width * pixelStride bytes. Example: width 1080,
                // pixelStride 4 and rowStride 4352 give rowPadding 32, so the bitmap is 1080 + 32
                // / 4 = 1088 pixels wide, which matches the buffer layout that
                // copyPixelsFromBuffer expects.
                int rowPadding = rowStride - pixelStride * width;

                screenshotBitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                screenshotBitmap.copyPixelsFromBuffer(buffer);

                if (screenshotBitmap == null) {
                    Toast.makeText(getApplicationContext(), "screen does not captured", Toast.LENGTH_SHORT).show();
                } else {
                    // cropBitmap receives the padded full-screen bitmap, the new Rect and the
                    // selected rectangle; its result is what gets read and translated.
                    Bitmap croppedBitmap = MyUtils.Companion.cropBitmap(screenshotBitmap, rect, mRect);
                    // Without a network, only a toast is shown and the selection overlay stays
                    // attached.
                    if (MyUtils.Companion.isNetworkAvailable(context)) {
                        showTranslationResult(croppedBitmap);

                        String textRead = MyUtils.Companion.getTextFromImage(croppedBitmap, getApplicationContext());


                        Log.d("texting_text", textRead);
                    } else {
                        Toast.makeText(context, "connect to internet to translate", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            // An exception is logged and shown, not rethrown, so the image and reader below are
            // still closed.
            if (screenshotBitmap != null) {
                screenshotBitmap.recycle();
            }
            e.printStackTrace();
            Toast.makeText(context, "error occurred", Toast.LENGTH_SHORT).show();
        }
        if (image != null) {
            image.close();
        }
        reader.close();
    }

    public final void showTranslationResult(Bitmap myBitmap) {
        resultView = View.inflate(getApplicationContext(), R.layout.overlay_third, null);
        progressBar = resultView.findViewById(R.id.progressBar);

        final int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        layoutParams.gravity = Gravity.CENTER;

        // The selection overlay must be attached at this point, as it is when called from
        // processScreenshotImage, because removeView throws for a view the window manager does not
        // hold.
        if (windowManager != null) {
            windowManager.removeView(selectionView);
            windowManager.addView(resultView, layoutParams);
        }


        String targetLangName = SessionClass.getFirstLang(FullscreenOverlayService.this);

        TextView original_Text = resultView.findViewById(R.id.originalText);

        // Overwriting these static fields makes whichLanguage update this newest overlay.
        translated_Text = resultView.findViewById(R.id.translatedText);
        targetedLanguage = resultView.findViewById(R.id.targeted_lang);
        targetedLanguage.setText(targetLangName);


        // copy1 copies this overlay's original text; copy2 reads the static translated_Text.
        resultView.findViewById(R.id.copy1).setOnClickListener(v -> copyOriginalText(original_Text, v));

        resultView.findViewById(R.id.copy2).setOnClickListener(v -> copyTranslatedText(v));

        resultView.findViewById(R.id.linearLanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLanguageListFor(FullscreenOverlayService.this);
            }
        });

        // The recognized text is kept in static myText so whichLanguage can retranslate it later;
        // the equals call below requires it to be non-null.
        myText = MyUtils.Companion.getTextFromImage(myBitmap, getApplicationContext());


        // With no text, the spinner is hidden, a toast is shown and no translation starts; the
        // overlay stays open with the cancel button wired below.
        if (myText.equals("")) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "text not detected", Toast.LENGTH_SHORT).show();
        } else {
            original_Text.setText(myText);
            targetLangName = SessionClass.getFirstLang(getApplicationContext());
            // Name maps to code by shared index: if the stored name is langNames[k], the code is
            // langCodes[k], so the stored name must appear in langNames.
            int index_lang = Arrays.asList(langNames).indexOf(targetLangName);
            String targetLanguageCode = langCodes[index_lang];
            MyUtils.Companion.mTranslateLang(myText, translated_Text, progressBar, targetLanguageCode);
        }


        resultView.findViewById(R.id.cancel_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClicked = false;
                windowManager.removeView(resultView);
                // The qualified this.layoutParams reaches the button's field past the local
                // variable of the same name, so the button returns to its dragged spot.
                windowManager.addView(collapsedView, FullscreenOverlayService.this.layoutParams);
            }
        });
    }

    /**
     * The text is trimmed first, so a view holding only whitespace counts as empty and gives the
     * no-text toast instead of a clip.
     */
    private void copyOriginalText(TextView textView, View v) {
        String original_copied_text = textView.getText().toString().trim();
        if (original_copied_text.equals("")) {
            Toast.makeText(getApplicationContext(), "no text found", Toast.LENGTH_SHORT).show();
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copiedText", original_copied_text);
            if (clipboard != null && clip != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "text copied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void copyTranslatedText(View v) {

        String copied_text = translated_Text.getText().toString().trim();
        if (copied_text.equals("")) {
            Toast.makeText(getApplicationContext(), "no text found", Toast.LENGTH_SHORT).show();
        } else {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copiedText", copied_text);
            if (clipboard != null && clip != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "text copied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public final void startForegroundNotification() {
        // A channel id is set on the builder below only from API level O onward, where
        // notifications need a channel.
        Notification.Builder myBuilder = new Notification.Builder(getApplicationContext());
        Intent notificationIntent = new Intent(this, TranslateScreenActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        myBuilder.setContentIntent(pendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.translate_icon))
                .setContentTitle("Translate on Screen")
                .setSmallIcon(R.drawable.translate_icon)
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "notification_id";
            String channelName = "notification_name";
            myBuilder.setChannelId(channelId);
            //noinspection ConstantConditions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel whose id already exists leaves that channel in place, so
                // repeated starts do no harm.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        Notification notification = myBuilder.build();
        notification.defaults = Notification.DEFAULT_SOUND; // to enable default notification sound
        // The foreground id must not be zero; reusing 110 on every start updates the same
        // notification.
        startForeground(110, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The close control that calls stopSelf sits on this view, so the view is attached when
        // the service stops that way.
        windowManager.removeView(collapsedView);
        if (TranslateScreenActivity.startMyService != null) {
            TranslateScreenActivity.startMyService.setImageResource(R.drawable.btn_off);
        }
        isServiceRunning = false;
    }

    @Override
    public void whichLanguage(@Nullable String mKey) {
        targetedLanguage.setText(mKey);
        if (mKey != null) {
            int index_lang = Arrays.asList(langNames).indexOf(mKey);
            String langCode = langCodes[index_lang];
            Log.d("myLangCode", mKey + "\n" + langCode);
            // When offline, a toast is shown and the earlier translation stays on screen.
            if (MyUtils.Companion.isNetworkAvailable(this)) {
                MyUtils.Companion.mTranslateLang(myText, translated_Text, progressBar, langCode);
            } else {
                Toast.makeText(FullscreenOverlayService.this, "connect to internet to translate", Toast.LENGTH_SHORT).show();
            }
        }

    }


    //show Language List
    public final void showLanguageList() {
        // While a list is shown, another tap on the language row opens no second one, as
        // dismissLanguageList only removes the one that the static reference holds.
        if (languageListView != null && languageListView.getParent() != null) {
            return;
        }
        languageListView = View.inflate(getApplicationContext(), R.layout.language_list_layout, null);
        final int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        layoutParams.gravity = Gravity.CENTER;
        languageListWindowManager.addView(languageListView, layoutParams);

        RecyclerView recyclerView = languageListView.findViewById(R.id.language_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<Languages_List> languages_lists = new ArrayList<>();
        // One entry is made per langNames index, paired with the code at the same index, so
        // langCodes must be at least as long as langNames.
        for (int i = 0; i < langNames.length; i++) {
            languages_lists.add(new Languages_List(langNames[i], langCodes[i]));
        }

        // The service is passed to the adapter both as its context and as its Language_interface.
        Scan_adapter myAdapter = new Scan_adapter(FullscreenOverlayService.this, languages_lists, FullscreenOverlayService.this);

        recyclerView.setAdapter(myAdapter);

        languageListView.findViewById(R.id.close_btn).setOnClickListener(v -> dismissLanguageList(v));
    }

    /**
     * These static forwarders and getters let code that holds a service instance show overlays or
     * reach the service's window manager, button, params and result view.
     */
    public static void openLanguageListFor(FullscreenOverlayService context) {
        context.showLanguageList();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void showSelectionOverlayFor(FullscreenOverlayService context) {
        context.showSelectionOverlay();
    }

    /**
     * Removes the view held in the static field; v is not used, and the list must be attached at
     * the time of the call.
     */
    public static void dismissLanguageList(View v) {
        languageListWindowManager.removeView(languageListView);
    }

    public static WindowManager getWindowManager(FullscreenOverlayService context) {
        return context.windowManager;
    }

    public static View getCollapsedView(FullscreenOverlayService context) {
        return context.collapsedView;
    }

    public static WindowManager.LayoutParams getLayoutParams(FullscreenOverlayService context) {
        return context.layoutParams;
    }

    public static View getResultView(FullscreenOverlayService context) {
        return context.resultView;
    }
}
