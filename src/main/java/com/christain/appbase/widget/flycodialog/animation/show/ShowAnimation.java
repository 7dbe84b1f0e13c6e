package com.christain.appbase.widget.flycodialog.animation.show;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** Played on a dialog's content when it shows: a fade in. */
public class ShowAnimation {

    protected static final long DURATION = 250;

    public Animator create(View view) {
        return ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(DURATION);
    }
}
