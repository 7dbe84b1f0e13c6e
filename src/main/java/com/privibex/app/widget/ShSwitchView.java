/*
 * Keeps a single boolean state. setOn changes it without reporting and redraws. performClick,
 * which the framework runs on a tap because the view is clickable, flips the state through setOn
 * and then reports the new value. onMeasure requests 52 by 32 dp, and onDraw paints the track and
 * knob from the current size and state.
 */
package com.privibex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track (green when on, grey when off) with a white knob. A tap
 * toggles it and reports the new state to the listener.
 */
public class ShSwitchView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    private ResultCallback listener;

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * Sets the state without reporting it.
     */
    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setOnSwitchStateChangeListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setOn(!on);
        if (listener != null) {
            // The listener is called after the flip, so it receives the new state; for example,
            // tapping a switch that was off reports true.
            listener.onResult(on);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(on ? Color.parseColor("#4CD964") : Color.parseColor("#D5D5D5"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        float inset = h * 0.08f;
        // The knob centre sits r in from the left when off and r in from the right when on. Its
        // radius leaves a gap of 8% of the height; for example, h 64 gives r 32 and a knob radius
        // of about 26.9.
        canvas.drawCircle(on ? w - r : r, r, r - inset, paint);
    }
}
