/*
 * Exit used in place of DismissAnimation's plain fade. create returns an AnimatorSet that runs
 * alpha 1 to 0 and both scales 1 to 0.8 at the same time, over the inherited 250 ms.
 */
package com.christain.appbase.widget.flycodialog.animation.exit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.christain.appbase.widget.flycodialog.animation.dismiss.DismissAnimation;

/** A dismiss animation that shrinks the content to 80% while it fades out. */
public class DialogExitAnimation extends DismissAnimation {

    @Override
    public Animator create(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.8f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.8f));
        // Setting the duration on the set gives all three child animations the same length, so
        // they finish together.
        set.setDuration(DURATION);
        return set;
    }
}
