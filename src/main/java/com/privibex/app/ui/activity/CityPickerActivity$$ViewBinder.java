/*
 * Binds CityPickerActivity's views from the layout. These are the title bar, search box, clear
 * button, the full and search-result lists, the letter overlay, the side letter bar and the empty
 * view. It attaches debounced click listeners on the clear button and the empty view, both of
 * which call the activity's OnClick.
 */
package com.privibex.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.privibex.app.R;

public class CityPickerActivity$$ViewBinder<T extends CityPickerActivity> implements ViewBinder<T> {
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.search_box, "field 'searchBox'");
        target.searchBox = finder.castView(view, R.id.search_box, "field 'searchBox'");
        // The clear button is both assigned to a field and given a listener, so one lookup serves
        // both.
        view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'OnClick'");
        target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {

                target.OnClick(p0);
            }
        });
        // The full city list and the search-result list are separate ListViews. The activity
        // switches between them by visibility.
        view = finder.findRequiredView(source, R.id.listview_all_city, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview_all_city, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.overlay, "field 'overlay'");
        target.overlay = finder.castView(view, R.id.overlay, "field 'overlay'");
        view = finder.findRequiredView(source, R.id.side_letter_bar, "field 'mLetterBar'");
        target.mLetterBar = finder.castView(view, R.id.side_letter_bar, "field 'mLetterBar'");
        view = finder.findRequiredView(source, R.id.result_list, "field 'mResultListView'");
        target.mResultListView = finder.castView(view, R.id.result_list, "field 'mResultListView'");
        // The empty view is bound as a ViewGroup, so the layout must declare a ViewGroup type at
        // this id or the cast fails.
        view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'emptyView' and method 'OnClick'");
        target.emptyView = finder.castView(view, R.id.ll_empty_view, "field 'emptyView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {

                target.OnClick(p0);
            }
        });
    }

    /**
     * Clears every field set in bind. Listeners already attached to the views are not removed
     * here.
     */
    @Override public void unbind(T target) {
        target.titleBar = null;
        target.searchBox = null;
        target.clearBtn = null;
        target.mListView = null;
        target.overlay = null;
        target.mLetterBar = null;
        target.mResultListView = null;
        target.emptyView = null;
    }
}
