/*
 * Builds a ScrollViewPager that fills the layout and a dot row pinned to the bottom, and recolours
 * the dots whenever a page is selected. The chained setters mostly just store values. startScroll
 * then builds the page adapter, the optional transformer, one dot per item and the scrolling flag
 * from them. scrollTask runs on this view's own message queue and moves one page on every 5 s,
 * wrapping to the first page. Touch, attach and detach pause and resume it, and removeCallbacks
 * before every post keeps at most one pending run.
 */
package com.christain.appbase.widget.banner.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.christain.appbase.widget.banner.anim.select.IndicatorSelectAnimator;
import com.christain.appbase.widget.viewpagerindicator.viewpager.ScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager of item pages with a row of indicator dots at the bottom, scrolling on by itself.
 * Subclasses make each page's view from the items given to setSource. Sizes are in dp; the
 * settings apply when startScroll builds the pages.
 *
 * @param <E> item type
 * @param <T> the subclass, returned by the chained setters
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends RelativeLayout {
    /**
     * In milliseconds; it is also the pause before scrolling resumes after a touch lifts or the
     * view is attached again.
     */
    private static final long SCROLL_PERIOD = 5000;
    private static final int DOT_SELECTED = 0xFFFFFFFF;
    /**
     * ARGB values: the selected dot is opaque white, and the other dots are white with 0x88 alpha.
     */
    private static final int DOT_NORMAL = 0x88FFFFFF;

    /**
     * Protected so that subclasses can read the item for a position in onCreateItemView.
     */
    protected final List<E> source = new ArrayList<>();
    private final ScrollViewPager viewPager;
    private final LinearLayout indicatorBar;
    /**
     * Values in dp; with the defaults the dots are 6dp squares with a 3dp corner radius, which
     * draws them as circles 8dp apart.
     */
    private float indicatorWidth = 6, indicatorHeight = 6, indicatorGap = 8, indicatorCornerRadius = 3;
    private Class<? extends IndicatorSelectAnimator> selectAnimClass;
    private Class<? extends ViewPager.PageTransformer> transformerClass;
    private boolean autoScrollEnable = true;
    private boolean indicatorShow = true;
    /**
     * Set only in startScroll; it gates scrollTask, the touch handling and resuming on attach.
     */
    private boolean scrolling;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // The size is read on every run, so the wrap uses the current item count.
            int count = source.size();
            if (scrolling && count > 1) {
                // Wraps around: with 3 items, page 2 moves to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
                // The task posts itself again, which keeps the chain going until scrolling turns
                // false or a removeCallbacks drops the pending run.
                postDelayed(this, SCROLL_PERIOD);
            }
        }
    };

    public BaseIndicatorBanner(Context context) {
        this(context, null);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ScrollViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorBar = new LinearLayout(context);
        indicatorBar.setGravity(Gravity.CENTER);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(indicatorBar, barParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This fires for user swipes and for the task's setCurrentItem alike, so the dot
                // follows either one, with the animation.
                selectDot(position, true);
            }
        });
    }

    /** Makes the view of the page at position (an item of source). */
    protected abstract View onCreateItemView(int position);

    public T setIndicatorWidth(float dp) {
        indicatorWidth = dp;
        return self();
    }

    public T setIndicatorHeight(float dp) {
        indicatorHeight = dp;
        return self();
    }

    public T setIndicatorGap(float dp) {
        indicatorGap = dp;
        return self();
    }

    public T setIndicatorCornerRadius(float dp) {
        indicatorCornerRadius = dp;
        return self();
    }

    public T setSelectAnimClass(Class<? extends IndicatorSelectAnimator> animClass) {
        selectAnimClass = animClass;
        return self();
    }

    public T setBarPadding(float left, float top, float right, float bottom) {
        // Unlike the other setters, the padding is applied at once.
        indicatorBar.setPadding(px(left), px(top), px(right), px(bottom));
        return self();
    }

    public T setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        this.transformerClass = transformerClass;
        return self();
    }

    public T setAutoScrollEnable(boolean enable) {
        autoScrollEnable = enable;
        return self();
    }

    public T setIndicatorShow(boolean show) {
        indicatorShow = show;
        return self();
    }

    /**
     * The list is copied; the pages and dots are rebuilt for the new items only by the next
     * startScroll.
     */
    public T setSource(List<E> list) {
        source.clear();
        if (list != null) {
            source.addAll(list);
        }
        return self();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Shows the pages of source with the settings made so far and starts auto-scrolling. */
    public void startScroll() {
        // Dropping any pending run first means that calling startScroll again does not start a
        // second chain.
        removeCallbacks(scrollTask);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return source.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A page view is made fresh each time the pager instantiates that position,
                // including a page it destroyed earlier.
                View view = onCreateItemView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (transformerClass != null) {
            try {
                // The transformer is made through its no-arg constructor, and true asks for
                // reverse drawing order; a class that cannot be built fails with
                // IllegalArgumentException.
                viewPager.setPageTransformer(true, transformerClass.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot create " + transformerClass, e);
            }
        }
        indicatorBar.removeAllViews();
        for (int i = 0; i < source.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(px(indicatorWidth), px(indicatorHeight));
            // Every dot but the first gets the gap as its left margin: 3 dots of 6dp with 8dp gaps
            // make a 34dp row.
            params.leftMargin = i == 0 ? 0 : px(indicatorGap);
            indicatorBar.addView(dot, params);
        }
        indicatorBar.setVisibility(indicatorShow ? VISIBLE : GONE);
        // The starting dot is marked without the select animation.
        selectDot(viewPager.getCurrentItem(), false);
        // A single item or none leaves scrolling off, so no task is posted.
        scrolling = autoScrollEnable && source.size() > 1;
        if (scrolling) {
            postDelayed(scrollTask, SCROLL_PERIOD);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the banner holds the auto-scroll until it lifts.
        if (scrolling) {
            // Only down, up and cancel change the schedule; moves leave it as it is.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(scrollTask);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(scrollTask);
                // The 5 s pause restarts from the moment the finger lifts.
                postDelayed(scrollTask, SCROLL_PERIOD);
            }
        }
        // The event always goes on, so swipes still reach the pager.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-attaching resumes with a full period, and the removal keeps a second chain from
        // starting.
        removeCallbacks(scrollTask);
        if (scrolling) {
            postDelayed(scrollTask, SCROLL_PERIOD);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // scrolling stays true after detaching, so the next onAttachedToWindow resumes the chain.
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    private void selectDot(int position, boolean animate) {
        for (int i = 0; i < indicatorBar.getChildCount(); i++) {
            View dot = indicatorBar.getChildAt(i);
            // Each dot gets a new drawable on every selection, so changes to size settings show up
            // after startScroll rebuilds the dots.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(px(indicatorCornerRadius));
            shape.setColor(i == position ? DOT_SELECTED : DOT_NORMAL);
            dot.setBackground(shape);
            // The animator runs only on the newly selected dot and only on a page change, with a
            // new instance made each time.
            if (i == position && animate && selectAnimClass != null) {
                try {
                    selectAnimClass.newInstance().playOn(dot);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalArgumentException("cannot create " + selectAnimClass, e);
                }
            }
        }
    }

    private int px(float dp) {
        // Rounds to the nearest pixel: 6dp at density 2.625 is 15.75, so 16px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // The unchecked cast is valid when a subclass declares itself as T, as in Banner extends
        // BaseIndicatorBanner<Item, Banner>.
        return (T) this;
    }
}
