package com.christain.appbase.widget.mvchelper.core;

/**
 * The loaded pages of a list as a ListCallback sees them (the list's DataAdapter).
 */
public interface ListPage<T> {

    /** True while no row has been loaded. */
    boolean isEmpty();
}
