package com.privibex.app;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Under the paused looper the clock stands still while the looper runs, so a scroll that re-posts
 * itself until its time is up (the pull-to-refresh header's) would never end: here each scroll
 * jumps to its end at the first step.
 */
@Implements(Scroller.class)
public class InstantScroller {

    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        if (real.isFinished()) return false;
        real.abortAnimation();
        return true;
    }
}
