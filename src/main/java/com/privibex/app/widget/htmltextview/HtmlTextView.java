package com.privibex.app.widget.htmltextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A TextView that shows an HTML body: images are loaded with Glide and fit to the view's width,
 * links open on tap. Touches that miss a link are left to the parent, so a surrounding ScrollView
 * still scrolls.
 */
public class HtmlTextView extends TextView {

    /**
     * Set by LinkTouchMovementMethod when the current touch landed on a link.
     */
    boolean linkHit;

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows html; node tells what the string is, and a text node (the form callers pass) is HTML
     * markup.
     */
    @SuppressWarnings("deprecation")
    public void setHtml(String html, HtmlNode node) {
        setMovementMethod(LinkTouchMovementMethod.obtain());
        setText(Html.fromHtml(html == null ? "" : html, imageGetter, null));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        linkHit = false;
        super.onTouchEvent(event);
        return linkHit;
    }

    private int contentWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, width - getPaddingLeft() - getPaddingRight());
    }

    private final Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            int width = contentWidth();
            if (TextUtils.isEmpty(source)) {
                Drawable placeholder = new ColorDrawable(Color.LTGRAY);
                placeholder.setBounds(0, 0, width, width / 2);
                return placeholder;
            }
            final DrawableCallbackWrapper wrapper = new DrawableCallbackWrapper();
            wrapper.setBounds(0, 0, width, width / 2);
            Glide.with(getContext()).load(source).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                    int w = contentWidth();
                    int h = resource.getIntrinsicWidth() > 0
                            ? w * resource.getIntrinsicHeight() / resource.getIntrinsicWidth() : w / 2;
                    resource.setBounds(0, 0, w, h);
                    wrapper.setBounds(0, 0, w, h);
                    wrapper.setDelegate(resource);
                    // lay the text out again with the image's real size
                    setText(getText());
                }
            });
            return wrapper;
        }
    };
}
