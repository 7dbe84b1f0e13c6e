/*
 * Draws a bottom bar under the tab that either has a fixed width or, when the width is 0, matches
 * the width of the tab's text as drawn by its paint, never wider than the tab.
 */
package com.christain.appbase.widget.viewpagerindicator.indicator.slidebar;

import android.content.Context;
import android.widget.TextView;

import com.christain.appbase.widget.viewpagerindicator.indicator.FixedIndicatorView;

/**
 * A coloured bar under the selected tab, as wide as the tab's text, or of a given width.
 */
public class ColorScrollBar extends SlideScrollBar {
    private final FixedIndicatorView indicator;
    private final int width;

    public ColorScrollBar(Context context, FixedIndicatorView indicator, int color, int height) {
        this(context, indicator, color, height, 0);
    }

    public ColorScrollBar(Context context, FixedIndicatorView indicator, int color, int height, int width) {
        super(context, color, height, Gravity.BOTTOM_FLOAT);
        this.indicator = indicator;
        this.width = width;
        setWidth(width);
    }

    @Override
    protected float barWidth(int position, float tabWidth) {
        TextView text = FixedIndicatorView.findTextView(indicator.getItemView(position));
        // A set width, or a tab without text, falls back to the plain rule: the set width capped
        // at the tab width, or the whole tab.
        if (width > 0 || text == null) {
            return super.barWidth(position, tabWidth);
        }
        float textWidth = text.getPaint().measureText(text.getText().toString());
        // With no width set the parent returns the value unchanged; e.g. text 80 wide in a 200 tab
        // gives an 80 bar.
        return super.barWidth(position, Math.min(textWidth, tabWidth));
    }
}
