/*
 * Builds each page as a new centre-cropped ImageView, and Glide fills it from getImgUrl of the
 * entity at the same position in the base banner's source.
 */
package com.privibex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.christain.appbase.widget.banner.widget.BaseIndicatorBanner;
import com.privibex.app.entity.BannerEntity;

/**
 * A banner of pictures loaded from their URLs.
 */
public class ImageBanner extends BaseIndicatorBanner<BannerEntity, ImageBanner> {

    public ImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateItemView(int position) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The load runs asynchronously, so the page is blank until Glide sets the picture.
        Glide.with(getContext()).load(source.get(position).getImgUrl()).into(image);
        return image;
    }
}
