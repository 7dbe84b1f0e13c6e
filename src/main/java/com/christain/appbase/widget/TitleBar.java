/*
 * Assembles the bar once, in the constructor, from four children of this RelativeLayout: a padded
 * left FrameLayout pinned left, a centre FrameLayout centred in the bar, a horizontal action row
 * pinned right and a divider pinned to the bottom. Every later setter works on these same
 * containers. Swapping in a custom left or title view drops the default image or text view for
 * good, so the matching setters then change a view that is no longer shown. onMeasure fixes the
 * height whenever the parent leaves it open.
 */
package com.christain.appbase.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar built in code: a left image (a back arrow until another is set), a centred title,
 * text actions on the right and a divider along the bottom. Without an exact height it is 48dp.
 */
public class TitleBar extends RelativeLayout {

    private final FrameLayout leftLayout;
    private final ImageView leftImage;
    private final FrameLayout centerLayout;
    private final TextView titleText;
    private final LinearLayout actionLayout;
    private final View divider;
    private int actionTextColor = Color.parseColor("#333333");

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A background given through the layout attributes or style is kept; white is applied only
        // when none was set.
        if (getBackground() == null) {
            super.setBackgroundColor(Color.WHITE);
        }
        // The same 12dp goes on both sides of the left area, so the tap area of the back image is
        // 24dp wider than the image itself.
        int padding = dp(12);

        leftLayout = new FrameLayout(context);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context);
        leftImage.setImageDrawable(new BackArrowDrawable(dp(2)));
        // The chevron is drawn into these 24dp by 24dp bounds, and its stroke is 2dp wide.
        leftLayout.addView(leftImage, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        centerLayout = new FrameLayout(context);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setSingleLine(true);
        centerLayout.addView(titleText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The title is centred on the whole bar width, however wide the left area and the action
        // row are.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerLayout, centerParams);

        actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.HORIZONTAL);
        actionLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams actionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        actionParams.addRule(ALIGN_PARENT_RIGHT);
        addView(actionLayout, actionParams);

        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // The divider height is one raw pixel, not 1dp, so it stays a hairline on every screen
        // density.
        LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(divider, dividerParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an open spec (wrap_content or unspecified) is replaced; at density 3 it becomes
        // exactly 144px. An exact height from the parent is left as given.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    /** Replaces the title text with the given view. */
    public void setCustomTitle(View view) {
        // This also removes titleText, so setTitle and setTitleColor no longer change what is
        // shown.
        centerLayout.removeAllViews();
        centerLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftVisible(boolean visible) {
        leftLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        // The listener sits on the padded FrameLayout rather than the image, so it keeps working
        // after setCustomLeftView.
        leftLayout.setOnClickListener(listener);
    }

    /** Replaces the left image with the given view. */
    public void setCustomLeftView(View view) {
        // This removes leftImage, so setLeftImageResource afterwards changes a view that is no
        // longer shown.
        leftLayout.removeAllViews();
        leftLayout.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
    }

    public void setDividerColor(int color) {
        divider.setBackgroundColor(color);
    }

    public void setDividerHeight(int height) {
        // The divider already has layout params from the constructor; the height is in pixels, and
        // requestLayout is needed because changing the params field alone does not measure the
        // view again.
        divider.getLayoutParams().height = height;
        divider.requestLayout();
    }

    /** Colour of the action texts, those already added and those added later. */
    public void setActionTextColor(int color) {
        // The stored colour is read by addAction, so actions added later get it too.
        actionTextColor = color;
        // The cast holds because addAction is the only code here that adds children to
        // actionLayout.
        for (int i = 0; i < actionLayout.getChildCount(); i++) {
            ((TextView) actionLayout.getChildAt(i)).setTextColor(color);
        }
    }

    /** Adds a text action on the right; returns its TextView, which takes the clicks. */
    public View addAction(final TitleBarAction action) {
        TextView view = new TextView(getContext());
        // Each action gets its own generated id, so callers can tell action views apart by getId.
        view.setId(View.generateViewId());
        view.setText(action.getText());
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(actionTextColor);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), 0, dp(12), 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // Actions line up left to right in the order they are added; their full height makes the
        // whole bar height clickable.
        actionLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 2dp at density 1.75 is 3.5, plus 0.5 gives 4.0, so 4px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The default left image: a "<" chevron stroked in dark grey. */
    private static class BackArrowDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BackArrowDrawable(float strokeWidth) {
            paint.setColor(Color.parseColor("#333333"));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            Path path = new Path();
            // The three points are fractions of the bounds; for 48px bounds at the origin the path
            // runs (31.2, 9.6) to (14.4, 24) to (31.2, 38.4).
            path.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.2f);
            path.lineTo(getBounds().left + w * 0.3f, getBounds().top + h * 0.5f);
            path.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.8f);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the stroke is painted and the rest of the bounds stays transparent, so the
            // drawable reports itself as translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
