package com.christain.appbase.widget.roundview;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws a view's background as a rounded rectangle with a fill and a stroke. The fill starts as
 * the view's own colour background, if it had one.
 */
public class RoundViewDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private final int strokeWidth;
    private int backgroundColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;

    RoundViewDelegate(View view) {
        this.view = view;
        float density = view.getResources().getDisplayMetrics().density;
        strokeWidth = Math.max(1, (int) (density + 0.5f));
        background.setCornerRadius(5 * density);
        Drawable old = view.getBackground();
        if (old instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) old).getColor();
        }
        apply();
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        apply();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        apply();
    }

    private void apply() {
        background.setColor(backgroundColor);
        background.setStroke(strokeWidth, strokeColor);
        view.setBackground(background);
    }
}
