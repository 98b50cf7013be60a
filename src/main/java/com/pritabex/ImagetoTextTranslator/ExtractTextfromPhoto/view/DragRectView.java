/*
 * A custom view that lets the user drag out a rectangle with one finger and reports the finished
 * rectangle to a listener. onTouchEvent records the start point on touch-down, moves the end point
 * while the finger moves, and on lift passes a normalised Rect to the registered OnUpCallback.
 * onDraw strokes the same normalised rectangle while the drawing flag is set. The start and end
 * coordinates and the drawing flag are the state shared between touch handling and drawing.
 */
package com.pritabex.ImagetoTextTranslator.ExtractTextfromPhoto.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DragRectView extends View {
    /**
     * Built by initPaint from each of the three constructors, so onDraw never sees it unset.
     */
    public Paint paint;
    /**
     * Start and end are view-local pixels, truncated from the float touch positions. The start may
     * lie right of or below the end, so every reader sorts them with min and max.
     */
    public int startX = 0;
    public int startY = 0;
    public int endX = 0;
    public int endY = 0;
    /**
     * Set by the first move of a gesture and cleared only on the next touch-down, so the last
     * rectangle stays on screen after the finger lifts.
     */
    public boolean drawing = false;

    public void setOnUpCallback(OnUpCallback callback) {
        upCallback = callback;
    }

    /**
     * While null, lift events are still consumed but the rectangle is reported nowhere.
     */
    public OnUpCallback upCallback = null;

    public DragRectView(Context context) {
        super(context);
        initPaint();
    }

    public DragRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DragRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Outline only, 5 px wide, so whatever lies under the view stays visible inside the rectangle.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawing) {
            // Sorting the corners makes any drag direction work: a drag from (200,300) to (50,100)
            // draws left 50, top 100, right 200, bottom 300.
            canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.max(endX, startX),
                    Math.max(endY, startY), paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = 0;
        int y = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared on touch-down so onDraw shows no rectangle until the first move sets a
                // new end point. The end starts at the touch point, so a tap without a move
                // reports an empty rectangle there, not one reaching the last gesture's end.
                drawing = false;
                startX = (int) event.getX();
                startY = (int) event.getY();
                endX = startX;
                endY = startY;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                x = (int) event.getX();
                y = (int) event.getY();
                // Redraw only once the pointer has moved more than 5 px
                if ((!drawing) || (Math.abs(x - endX) > 5) || (Math.abs(y - endY) > 5)) {
                    endX = x;
                    endY = y;
                    invalidate();
                }
                // Set even when the move was too small to take, so later moves are held to the 5
                // px rule.
                drawing = true;
                break;
            case MotionEvent.ACTION_UP:
                if (null != upCallback) {
                    // Uses the last accepted end point, so up to 5 px of the final movement can be
                    // missing from the reported rectangle. The corners are sorted so that left <=
                    // right and top <= bottom.
                    upCallback.onRectFinished(new Rect(Math.min(startX, endX), Math.min(startY,
                            endY), Math.max(endX, startX), Math.max(endY, startY)));
                }
                invalidate();
                break;

        }
        // Returning true for every action, including ones not handled above, keeps this view
        // receiving the MOVE and UP events that follow a DOWN.
        return true;
    }

    /**
     * Called once per lift with the rectangle in view coordinates.
     */
    public interface OnUpCallback {
        void onRectFinished(Rect rect);
    }
}
