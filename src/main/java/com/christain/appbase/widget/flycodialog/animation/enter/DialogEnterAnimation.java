/*
 * Entrance used in place of ShowAnimation's plain fade. create returns an AnimatorSet that runs
 * alpha 0 to 1 and both scales 0.8 to 1 at the same time, over the inherited 250 ms.
 */
package com.christain.appbase.widget.flycodialog.animation.enter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.christain.appbase.widget.flycodialog.animation.show.ShowAnimation;

/** A show animation that grows the content from 80% while it fades in. */
public class DialogEnterAnimation extends ShowAnimation {

    @Override
    public Animator create(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1f));
        // Setting the duration on the set gives all three child animations the same length, so
        // they finish together.
        set.setDuration(DURATION);
        return set;
    }
}
