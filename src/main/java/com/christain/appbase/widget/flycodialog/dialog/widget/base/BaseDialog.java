package com.christain.appbase.widget.flycodialog.dialog.widget.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.christain.appbase.widget.flycodialog.animation.dismiss.DismissAnimation;
import com.christain.appbase.widget.flycodialog.animation.show.ShowAnimation;

/**
 * Dialog that fills the window with a dimmed backdrop and shows the subclass's view in it.
 * Subclasses build the view in createView and wire it in bindListeners. A tap on the backdrop
 * closes the dialog unless setCanceledOnTouchOutside(false); closing plays the dismiss animation
 * first, if one is set.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context context;
    /** Where the content sits in the window; sheets put it at the bottom. */
    protected int gravity = Gravity.CENTER;
    private View contentView;
    private ShowAnimation showAnimation;
    private DismissAnimation dismissAnimation;
    private boolean dimEnabled = true;
    private float widthScale;
    private boolean cancelOnTouchOutside = true;
    private boolean dismissing;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds the dialog's content view. */
    public abstract View createView();

    /** Runs once after createView; subclasses bind their listeners and data here. */
    public void bindListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(context);
        contentView = createView();
        contentView.setClickable(true);
        root.addView(contentView);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelOnTouchOutside) {
                    dismiss();
                }
            }
        });
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindListeners();
    }

    @Override
    protected void onStart() {
        super.onStart();
        int width = widthScale > 0
                ? (int) (context.getResources().getDisplayMetrics().widthPixels * widthScale)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        Window window = getWindow();
        if (dimEnabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        contentView.setAlpha(1f);
        contentView.setScaleX(1f);
        contentView.setScaleY(1f);
        if (showAnimation != null) {
            showAnimation.create(contentView).start();
        }
    }

    @SuppressWarnings("unchecked")
    public T showAnim(ShowAnimation animation) {
        showAnimation = animation;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T dismissAnim(DismissAnimation animation) {
        dismissAnimation = animation;
        return (T) this;
    }

    /** Whether the window behind is dimmed (default true). */
    @SuppressWarnings("unchecked")
    public T dimEnabled(boolean enabled) {
        dimEnabled = enabled;
        return (T) this;
    }

    /** Content width as a share of the screen width; by default the content wraps. */
    @SuppressWarnings("unchecked")
    public T widthScale(float scale) {
        widthScale = scale;
        return (T) this;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelOnTouchOutside = cancel;
    }

    /** Closes after the dismiss animation, if one is set and the dialog is showing. */
    @Override
    public void dismiss() {
        if (dismissAnimation == null || contentView == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        Animator animator = dismissAnimation.create(contentView);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = false;
                dismissImmediately();
            }
        });
        animator.start();
    }

    /** Closes at once, without the dismiss animation. */
    public void dismissImmediately() {
        super.dismiss();
    }
}
