/*
 * The adapter supplies the item count, each row's text and the text size, and the row height is
 * derived from that text size. onTouchEvent turns finger movement into a sub-row offset and
 * whole-row steps through setCurrentItem, which alone changes currentItem and notifies the
 * changing listeners. onDraw then lays out the rows from currentItem and offset. The scrolling
 * flag separates a drag from a tap and brackets the started and finished calls to the scrolling
 * listeners.
 */
package com.privibex.app.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.privibex.app.widget.wheelview.adapters.CityWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows the current item in the middle between two lines and its
 * neighbours above and below. Dragging moves the wheel item by item; on release it settles on
 * the middle item. Tapping a row above or below moves that row to the middle.
 */
public class WheelView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private CityWheelAdapter adapter;
    /**
     * This is the number of rows the measured height asks for. onDraw draws one row more on each
     * side.
     */
    private int visibleItems = 5;
    private int currentItem;
    /** Drag distance not yet turned into an item change, in pixels. */
    private float offset;
    private float lastY;
    private float downY;
    private boolean scrolling;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Keeps the current item, moved back into range for a shorter list.
     */
    public void setViewAdapter(CityWheelAdapter adapter) {
        this.adapter = adapter;
        // Example: with currentItem 7 and a new adapter of 3 items, min(7, 2) gives 2. With an
        // empty adapter, min(7, -1) is -1, which max lifts to 0.
        currentItem = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item (clamped to the list) and tells the changing listeners when it differs.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        // With no items the clamp below would give -1, so the method returns early and leaves
        // currentItem and the listeners untouched.
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            invalidate();
            // Iterating over a copy lets a listener add or remove listeners during the callback
            // without a ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float textSize() {
        float size = adapter == null ? 0 : adapter.getTextSize();
        // Example: with no adapter or an adapter size of 0 and a scaledDensity of 2, the size is
        // 32px, so itemHeight() is 76.8px.
        return size > 0 ? size : 16 * getResources().getDisplayMetrics().scaledDensity;
    }

    private float itemHeight() {
        return textSize() * 2.4f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken as offered. The height asks for visibleItems rows, for example 5 ×
        // 76.8 = 384px, which resolveSize caps under AT_MOST or replaces under EXACTLY.
        setMeasuredDimension(width, resolveSize((int) (itemHeight() * visibleItems), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float center = getHeight() / 2f;
        paint.setTextSize(textSize());
        // Ascent is negative and descent positive, so this shift puts the middle of the glyphs on
        // y. For example, ascent -30 and descent 8 give +11.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        // With 5 visible rows, i runs from -3 to 3. The extra row on each side is already drawn as
        // it slides in during a drag.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= getItemsCount()) {
                continue;
            }
            // offset moves every row with the finger and stays within half a row either way.
            float y = center + i * itemHeight + offset;
            paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, y + baseline, paint);
        }
        paint.setColor(Color.parseColor("#DDDDDD"));
        // The two lines sit half a row above and below the centre and frame the current item.
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) {
                    // This keeps an enclosing scrolling parent from taking over the vertical
                    // gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement up to a quarter row still counts as a tap. Past it, the gesture becomes
                // a drag.
                if (!scrolling && Math.abs(event.getY() - downY) > itemHeight / 4) {
                    scrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (scrolling) {
                    offset += event.getY() - lastY;
                    // dragging down brings earlier items to the middle
                    while (offset > itemHeight / 2 && currentItem > 0) {
                        // Each step consumes a full row. With h = 80 and offset 130, one step
                        // leaves 50, which is still above 40, so a second step leaves -30.
                        offset -= itemHeight;
                        setCurrentItem(currentItem - 1);
                    }
                    while (offset < -itemHeight / 2 && currentItem < getItemsCount() - 1) {
                        offset += itemHeight;
                        setCurrentItem(currentItem + 1);
                    }
                    // At the first or last item the loops stop. This clamp then keeps the wheel
                    // from being dragged more than half a row past the end.
                    offset = Math.max(-itemHeight / 2, Math.min(offset, itemHeight / 2));
                    invalidate();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release the offset jumps to 0, so the wheel settles on the middle item
                // without animation.
                offset = 0;
                invalidate();
                if (!scrolling) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // For a tap, the distance from the centre in rows is rounded. With h = 80
                        // and a height of 400, a tap at y = 370 gives 170/80 = 2.125, which rounds
                        // to 2 rows down. setCurrentItem clamps the result to the list.
                        setCurrentItem(currentItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight));
                    }
                    break;
                }
                // This is reached only after a drag, so the finished callback always follows a
                // started callback.
                scrolling = false;
                for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                    listener.onScrollingFinished(this);
                }
                break;
        }
        // Returning true after ACTION_DOWN keeps the view receiving the rest of the gesture.
        return true;
    }
}
