/*
 * Adapts a subclass's page count and page factory to PagerAdapter. instantiateItem builds a fresh
 * view per position and attaches it, destroyItem detaches it, and the view itself serves as the
 * page key. getItemPosition always answers POSITION_NONE, so each refresh makes the pager drop and
 * re-create every attached page.
 */
package com.privibex.app.widget.verticalviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager adapter that builds each page's view on demand; refresh rebuilds every page.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    public abstract View createPageView(LayoutInflater inflater, int position);

    public abstract int getPageCount();

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return getPageCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPageView(LayoutInflater.from(container.getContext()), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the attached view itself as the key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
