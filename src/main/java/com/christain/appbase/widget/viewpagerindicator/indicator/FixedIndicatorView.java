/*
 * Lays out tabs side by side in equal widths and keeps track of the selected tab and of the
 * pager's scroll position. setCurrentItem marks one tab selected, lets the transition listener
 * restyle every tab and resets the scroll offset; onPageScrolled only moves the position and
 * offset. After the children are drawn, the scroll bar is drawn between the current tab and the
 * next one, interpolated by the offset, so it slides as the pager scrolls.
 */
package com.christain.appbase.widget.viewpagerindicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.christain.appbase.widget.viewpagerindicator.indicator.slidebar.ScrollBar;
import com.christain.appbase.widget.viewpagerindicator.indicator.transition.ColorTransitionListener;

/**
 * A row of equally wide tabs. The selected tab is setSelected(true), styled by the transition
 * listener and marked by the scroll bar, which follows the pager while it scrolls.
 */
public class FixedIndicatorView extends LinearLayout {
    private ScrollBar scrollBar;
    private ColorTransitionListener transitionListener;
    /**
     * Index of the selected tab, re-applied when a new transition listener is set.
     */
    private int selected;
    private int scrollPosition;
    /**
     * Fraction of the way from tab scrollPosition to the next one, 0 when settled.
     */
    private float scrollOffset;

    public FixedIndicatorView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(ColorTransitionListener listener) {
        this.transitionListener = listener;
        // Re-runs the selection so the new listener styles the tabs now, not at the next page
        // change.
        setCurrentItem(selected);
    }

    public View getItemView(int position) {
        return getChildAt(position);
    }

    /** The first TextView in a tab (the tab itself when it is one), or null. */
    public static TextView findTextView(View tab) {
        if (tab instanceof TextView) {
            return (TextView) tab;
        }
        // Searches depth-first, so a TextView nested in an earlier child wins over later children.
        if (tab instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tab;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void addTab(View tab) {
        // Width 0 with weight 1 gives every tab an equal share of the row.
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    void setCurrentItem(int position) {
        selected = position;
        scrollPosition = position;
        scrollOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            if (transitionListener != null) {
                transitionListener.onTabSelected(tab, i == position);
            }
        }
        invalidate();
    }

    void onPageScrolled(int position, float offset) {
        scrollPosition = position;
        scrollOffset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        // Nothing to draw with no bar, no tabs, or a scroll position past the last tab.
        if (scrollBar == null || count == 0 || scrollPosition >= count) {
            return;
        }
        View from = getChildAt(scrollPosition);
        // Clamped so on the last tab the bar stays put instead of reading a missing next tab.
        View to = getChildAt(Math.min(scrollPosition + 1, count - 1));
        // Linear blend of the two tabs' edges; e.g. from 100..200 to 200..300 at offset 0.25 gives
        // 125..225.
        float left = from.getLeft() + (to.getLeft() - from.getLeft()) * scrollOffset;
        float right = from.getRight() + (to.getRight() - from.getRight()) * scrollOffset;
        // The bar counts as under the next tab once it is more than halfway there.
        int position = scrollOffset < 0.5f ? scrollPosition : Math.min(scrollPosition + 1, count - 1);
        scrollBar.draw(canvas, position, left, right, getHeight());
    }
}
