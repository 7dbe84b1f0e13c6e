/*
 * Renders guide pages from a list of drawable resource ids held in the base banner's source.
 * onCreateItemView builds each page as a full-size, centre-cropped image. On the last index it
 * also places a rounded button near the bottom, and a click on that button calls refresh() on the
 * listener set with setOnJumpClickL. Auto-scroll is switched off in the constructor, so pages
 * change only when the user swipes.
 */
package com.privibex.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.christain.appbase.widget.banner.widget.BaseIndicatorBanner;

/**
 * Full-screen guide pages, one image resource each, turned by swiping. The last page carries the
 * enter button, which calls the jump listener.
 */
public class GuideBanner extends BaseIndicatorBanner<Integer, GuideBanner> {

    /**
     * Stays null until setOnJumpClickL is called; a click on the button before then does nothing.
     */
    private Refreshable onJumpClickL;

    public GuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoScrollEnable(false);
    }

    public void setOnJumpClickL(Refreshable onJumpClickL) {
        this.onJumpClickL = onJumpClickL;
    }

    @Override
    protected View onCreateItemView(int position) {
        FrameLayout page = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(source.get(position));
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Only the last index gets the button. With a single page, that page is both the first and
        // the last, so it shows the button.
        if (position == source.size() - 1) {
            TextView jump = new TextView(getContext());
            jump.setText("立即体验");
            jump.setTextColor(Color.WHITE);
            jump.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // All sizes go through dp(), so the button keeps its proportions across densities. For
            // example, at density 2.0 the 32 dp padding becomes 64 px and the 20 dp corner radius
            // becomes 40 px.
            jump.setPadding(dp(32), dp(10), dp(32), dp(10));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.parseColor("#FF6A3D"));
            background.setCornerRadius(dp(20));
            jump.setBackground(background);
            jump.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onJumpClickL != null) {
                        onJumpClickL.refresh();
                    }
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            params.bottomMargin = dp(60);
            page.addView(jump, params);
        }
        return page;
    }

    private int dp(float dp) {
        // Converts dp to pixels using the display's density, then rounds to the nearest pixel; for
        // example, 60 dp at density 1.5 gives 90.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
