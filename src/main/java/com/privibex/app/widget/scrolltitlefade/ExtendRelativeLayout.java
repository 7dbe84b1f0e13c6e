/*
 * A RelativeLayout that, after normal layout, shifts each visible child with a centerVertical or
 * centerInParent rule by half the difference between top and bottom padding. The shift is on by
 * default. setLayoutConsiderPadding toggles it and requests a new layout only when the value
 * actually changes.
 */
package com.privibex.app.widget.scrolltitlefade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class ExtendRelativeLayout extends RelativeLayout {

    private boolean considerPadding = true;

    public ExtendRelativeLayout(Context context) {
        super(context);
    }

    public ExtendRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * centerVertical/centerInParent 的子view 偏移上下padding差的一半
     */
    public void setLayoutConsiderPadding(boolean considerPadding) {
        if (this.considerPadding != considerPadding) {
            this.considerPadding = considerPadding;
            requestLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!considerPadding) {
            return;
        }
        int count = getChildCount();
        for (int i=0; i<count; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                // A nonzero entry in the rules array means that rule is set on the child.
                int[] rules = layoutParams.getRules();
                int diff = 0;

                if (rules[RelativeLayout.CENTER_VERTICAL] != 0 || rules[RelativeLayout.CENTER_IN_PARENT] != 0) {
                    // With top padding 60 and bottom 20 the child moves down 20 px; a larger
                    // bottom padding gives a negative shift upward, and integer division
                    // truncates, so a difference of 3 gives 1.
                    diff += (getPaddingTop() - getPaddingBottom()) / 2;
                }

                if (diff != 0) {
                    view.offsetTopAndBottom(diff);
                }
            }
        }
    }
}
