/*
 * Draws a Glide drawable held as a delegate and relays its animation requests. setDelegate
 * detaches the old delegate's callback and installs this wrapper as the new one's callback, so the
 * delegate's invalidate and schedule calls pass through to whatever callback the wrapper itself
 * has. Until a delegate is set, draw, alpha and color filter calls do nothing and opacity is
 * PixelFormat.UNKNOWN.
 */
package com.privibex.app.widget.htmltextview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws a wrapped drawable and forwards the wrapped drawable's
 * callbacks to its own callback.
 */
final class DrawableCallbackWrapper extends Drawable implements Drawable.Callback {
    private com.bumptech.glide.load.resource.drawable.GlideDrawable delegate;

    @Override
    public void draw(Canvas canvas) {
        if (delegate != null) {
            delegate.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (delegate != null) {
            delegate.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (delegate != null) {
            delegate.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return delegate != null ? delegate.getOpacity() :
                PixelFormat.UNKNOWN;
    }

    public void setDelegate(com.bumptech.glide.load.resource.drawable.GlideDrawable drawable) {
        if (delegate != null) {
            // Clearing the old delegate's callback keeps it from invalidating through this wrapper
            // once replaced.
            delegate.setCallback(null);
        }
        // drawable is dereferenced here, so it must not be null.
        drawable.setCallback(this);
        delegate = drawable;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // With no callback attached, the delegate's request is dropped.
        if (getCallback() != null) {
            getCallback().invalidateDrawable(who);
        }
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (getCallback() != null) {
            getCallback().scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (getCallback() != null) {
            getCallback().unscheduleDrawable(who, what);
        }
    }
}
