package com.christain.appbase.widget.viewpagerindicator.indicator.slidebar;

import android.graphics.Canvas;

/**
 * Draws the mark under (or over) the selected tab of an indicator.
 */
public interface ScrollBar {

    /** Where the bar is drawn, over the tabs. */
    enum Gravity {
        TOP_FLOAT, BOTTOM_FLOAT
    }

    /** Draws the bar for the tab at position, spanning left..right of the indicator. */
    void draw(Canvas canvas, int position, float left, float right, int indicatorHeight);
}
