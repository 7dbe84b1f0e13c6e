/*
 * Draws the 28 labels in equal slices of the view's height and highlights the one at index choose.
 * onTouchEvent maps the finger's y position to a slice. On down, or on a move into a new slice, it
 * stores that slice, shows its label in the overlay, tells the listener and redraws. On up or
 * cancel it clears the choice and hides the overlay.
 */
package com.privibex.app.widget.citypicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A column of index labels beside the city list. Touching or sliding over it selects a label,
 * shows it in the overlay while the finger is down and tells the listener.
 */
public class SideLetterBar extends View {

    /** The first two are the labels of the location and hot-city rows (see PinyinHelper). */
    private static final String[] LETTERS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A value of -1 means no label is highlighted.
     */
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener listener;

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF5A5F") : Color.parseColor("#666666"));
            // This baseline centres the text vertically in its slice. Ascent is negative, so
            // subtracting half of ascent plus descent moves the baseline just below the middle of
            // the slice.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The y fraction of the height is multiplied by 28; for example, y 150 on a 560 px bar
        // gives 7.5, truncated to index 7, which is label F.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // The index is clamped because the finger can slide above or below the bar while still
        // pressed.
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of slice is reported, so moving within one label does not call the
                // listener again.
                if (index != choose) {
                    choose = index;
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        listener.onLetterSelected(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Consuming every event keeps the whole down, move and up sequence on this view.
        return true;
    }
}
