/*
 * Supplies one pager page per image URL. The page count is the size of the current list. Each page
 * inflates an image item, then either loads its URL into the image with Glide or clears the image
 * when the URL is empty. setImageUrls swaps in the list that later page and count requests read.
 */
package com.privibex.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.privibex.app.R;
import com.privibex.app.widget.verticalviewpager.BasePagerAdapter;

import java.util.ArrayList;

public class ImagePagerAdapter extends BasePagerAdapter
{
    private ArrayList<String> imageUrls = new ArrayList<>();
    private Context context;

    public ImagePagerAdapter(Context context)
    {
        this.context = context;
    }

    public void setImageUrls(ArrayList<String> imageUrls)
    {
        // Keeps a reference to the caller's list without copying it, so later changes to that list
        // show up in the page count and page content.
        this.imageUrls = imageUrls;
    }

    @Override
    public View createPageView(LayoutInflater inflater, int position)
    {
        View rootView = inflater.inflate(R.layout.item_product_detail_pic, null);
        ImageView ivPic = (ImageView) rootView.findViewById(R.id.iv_product_detail_pic);

        if (TextUtils.isEmpty(imageUrls.get(position)))
        {
            ivPic.setImageURI(null);
        }
        else
        {
            Glide.with(context).load(imageUrls.get(position)).into(ivPic);
        }
        // Every page, including one with an empty URL, is tagged with its URL string.
        rootView.setTag(imageUrls.get(position));

        return rootView;
    }

    @Override
    public int getPageCount()
    {
        return imageUrls.size();
    }
}
