package com.christain.appbase.widget.mvchelper.gridview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

import com.christain.appbase.widget.mvchelper.loadview.FooterAdder;

/**
 * Puts a list controller's adapter and footer on a GridViewWithHeaderAndFooter.
 */
public class GridViewFactory {

    /** Sets the adapter on the grid; the returned adder puts footers as full-width rows under it. */
    public FooterAdder attach(final GridViewWithHeaderAndFooter grid, ListAdapter adapter) {
        grid.setAdapter(adapter);
        return new FooterAdder() {
            @Override
            public View addFooter(int layoutRes) {
                View footer = LayoutInflater.from(grid.getContext()).inflate(layoutRes, grid, false);
                grid.addFooterView(footer);
                return footer;
            }
        };
    }
}
