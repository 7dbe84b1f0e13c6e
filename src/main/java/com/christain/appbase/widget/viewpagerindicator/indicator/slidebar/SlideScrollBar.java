package com.christain.appbase.widget.viewpagerindicator.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A bar of one colour, centred on the tab; as wide as the tab unless setWidth gives a width.
 */
public class SlideScrollBar implements ScrollBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private final Gravity gravity;
    private int width;

    public SlideScrollBar(Context context, int color, int height, Gravity gravity) {
        paint.setColor(color);
        this.height = height;
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** The bar width for the tab at position, at most tabWidth. */
    protected float barWidth(int position, float tabWidth) {
        return width > 0 ? Math.min(width, tabWidth) : tabWidth;
    }

    @Override
    public void draw(Canvas canvas, int position, float left, float right, int indicatorHeight) {
        float half = barWidth(position, right - left) / 2;
        float centre = (left + right) / 2;
        float top = gravity == Gravity.TOP_FLOAT ? 0 : indicatorHeight - height;
        canvas.drawRect(centre - half, top, centre + half, top + height, paint);
    }
}
