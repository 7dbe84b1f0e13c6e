package com.christain.appbase.widget.mvchelper.core;

import com.christain.appbase.widget.mvchelper.adapter.DataAdapter;
import com.christain.appbase.widget.mvchelper.datasource.AsyncDataSource;
import com.christain.appbase.widget.mvchelper.gridview.GridViewFactory;
import com.christain.appbase.widget.mvchelper.loadview.LoadViewFactory;

/**
 * Drives a paged list: loads pages from an AsyncDataSource into a DataAdapter and shows loading,
 * empty and error states with the views of a LoadViewFactory.
 */
public interface ListController<T> {

    /** Sets the factory used by every controller that has none of its own. */
    static void setStateViewFactory(LoadViewFactory factory) {
        DefaultFactory.factory = factory;
    }

    /** The factory set by setStateViewFactory, or null. */
    static LoadViewFactory getStateViewFactory() {
        return DefaultFactory.factory;
    }

    /** Sets this controller's own factory, used instead of the default one. */
    void setLoadViewFactory(LoadViewFactory factory);

    void setDataSource(AsyncDataSource<T> dataSource);

    void setAdapter(DataAdapter<T> adapter);

    void setAdapter(DataAdapter<T> adapter, GridViewFactory factory);

    void setCallback(ListCallback<T> callback);

    /** Loads the first page again. */
    void refresh();

    /** Cancels the running request; no result is shown after this. */
    void destroy();
}

final class DefaultFactory {
    static LoadViewFactory factory;
}
