/*
 * Subclass of the ultra-ptr pull-to-refresh container that adds no behaviour of its own. Each of
 * its three constructors, and the nested LayoutParams constructor, passes its arguments straight
 * to the library's matching superclass constructor.
 */
package com.christain.appbase.widget.cubeptr;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container; the pulling, header handling and UI handlers are ultra-ptr's.
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    public PtrFrameLayout(Context context) {
        super(context);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static class LayoutParams extends in.srain.cube.views.ptr.PtrFrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
