package com.christain.appbase.widget.cubeptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh layout the list screens declare; its header is set by the screen
 * (setHeaderView) and its single child is the content (the list).
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
