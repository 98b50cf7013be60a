package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.controller.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard shows or hides, judged by how much of the window the
 * visible frame loses.
 */
public class KeyboardUtils implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private final SoftKeyboardToggleListener listener;
    private boolean visible = false;

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    private KeyboardUtils(Activity activity, SoftKeyboardToggleListener listener) {
        this.rootView = activity.getWindow().getDecorView();
        this.listener = listener;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        new KeyboardUtils(activity, listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect frame = new Rect();
        rootView.getWindowVisibleDisplayFrame(frame);
        // A keyboard takes well over a seventh of the window; bars alone take less.
        boolean isVisible = rootView.getHeight() - frame.height() > rootView.getHeight() / 7;
        if (isVisible != visible) {
            visible = isVisible;
            listener.onToggleSoftKeyboard(isVisible);
        }
    }
}
