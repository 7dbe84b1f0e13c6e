/*
 * Drives paged loading for a list inside a pull-to-refresh layout. The constructor finds the first
 * RecyclerView or AbsListView under the layout, then hooks the header pull to startLoad(true) and
 * list scrolling to next-page loads. Callers set a data source and an adapter (which picks a
 * footer mechanism for the list type), optionally a view factory and a callback, and then call
 * refresh. Each load is a Load object handed to the data source. Its result is posted to the main
 * thread and accepted only if that Load is still the running one; it then updates the adapter, the
 * state view, the footer and the callback.
 */
package com.christain.appbase.widget.mvchelper;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.christain.appbase.widget.cubeptr.PtrClassicFrameLayout;
import com.christain.appbase.widget.mvchelper.adapter.DataAdapter;
import com.christain.appbase.widget.mvchelper.core.ListCallback;
import com.christain.appbase.widget.mvchelper.core.ListController;
import com.christain.appbase.widget.mvchelper.datasource.AsyncDataSource;
import com.christain.appbase.widget.mvchelper.datasource.RequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.christain.appbase.widget.mvchelper.gridview.GridViewFactory;
import com.christain.appbase.widget.mvchelper.gridview.GridViewWithHeaderAndFooter;
import com.christain.appbase.widget.mvchelper.loadview.FooterAdder;
import com.christain.appbase.widget.mvchelper.loadview.LoadMoreView;
import com.christain.appbase.widget.mvchelper.loadview.LoadStateView;
import com.christain.appbase.widget.mvchelper.loadview.LoadViewFactory;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * ListController for a pull-to-refresh layout whose content is a RecyclerView, a ListView or a
 * GridViewWithHeaderAndFooter. Pulling down refreshes, reaching the end of the rows loads the next
 * page while the data source has more; results are shown on the main thread.
 */
public class PtrRecyclerHelper<T> implements ListController<T> {
    private final PtrClassicFrameLayout ptrLayout;
    private final View listView;
    /**
     * Every Load result and every deferred next-page load is posted here, so they run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LoadViewFactory factory;
    private AsyncDataSource<T> dataSource;
    private DataAdapter<T> adapter;
    private FooterAdder footerAdder;
    private ListCallback<T> callback;
    /**
     * Null until bindLoadViews first runs; it also marks whether the load views are bound.
     */
    private LoadStateView stateView;
    private LoadMoreView footerView;
    /** The load whose result is awaited; results of any other load are dropped. */
    private Load running;
    /**
     * Kept only so destroy can cancel the running request.
     */
    private RequestHandle handle;
    /** Set when a next-page load failed; a tap on the footer or a new scroll retries. */
    private boolean loadMoreFailed;
    /**
     * Once set, refresh does nothing and startLoad only ends a pull.
     */
    private boolean destroyed;

    public PtrRecyclerHelper(PtrClassicFrameLayout ptrLayout) {
        this.ptrLayout = ptrLayout;
        View content = ptrLayout.getContentView();
        // Searches depth-first from the content view, or from the whole layout when there is none;
        // the first RecyclerView or AbsListView found is used.
        listView = findList(content != null ? content : ptrLayout);
        if (listView == null) {
            throw new IllegalStateException("no RecyclerView or AbsListView in the pull-to-refresh layout");
        }
        ptrLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only while the list cannot scroll further up, that
                // is, at its top.
                return !listView.canScrollVertically(-1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                startLoad(true);
            }
        });
        // Registered before any adapter exists; onScrolledTo does nothing while footerView is
        // still null.
        listenForEnd();
    }

    @Override
    public void setLoadViewFactory(LoadViewFactory factory) {
        this.factory = factory;
    }

    @Override
    public void setDataSource(AsyncDataSource<T> dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void setAdapter(DataAdapter<T> adapter) {
        // A GridViewWithHeaderAndFooter gets a default GridViewFactory; any other list takes its
        // own branch.
        setAdapter(adapter, listView instanceof GridViewWithHeaderAndFooter ? new GridViewFactory() : null);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void setAdapter(DataAdapter<T> adapter, GridViewFactory gridFactory) {
        this.adapter = adapter;
        // Each branch needs matching types: a RecyclerView.Adapter for a RecyclerView, a
        // ListAdapter otherwise, and a ListView when no grid factory is given. A mismatch makes
        // the cast throw.
        if (listView instanceof RecyclerView) {
            final FooterRecyclerAdapter wrapper = new FooterRecyclerAdapter((RecyclerView.Adapter) adapter);
            ((RecyclerView) listView).setAdapter(wrapper);
            // Wrapped in a list-specific FooterAdder, which bindLoadViews hands to the footer
            // view.
            footerAdder = new FooterAdder() {
                @Override
                public View addFooter(int layoutRes) {
                    View footer = inflate(layoutRes);
                    wrapper.setFooter(footer);
                    return footer;
                }
            };
        } else if (gridFactory != null) {
            footerAdder = gridFactory.attach((GridViewWithHeaderAndFooter) listView, (ListAdapter) adapter);
        } else {
            final ListView list = (ListView) listView;
            list.setAdapter((ListAdapter) adapter);
            footerAdder = new FooterAdder() {
                @Override
                public View addFooter(int layoutRes) {
                    View footer = inflate(layoutRes);
                    // The footer is added with no data and as not selectable, so it is not treated
                    // as a list item for clicks.
                    list.addFooterView(footer, null, false);
                    return footer;
                }
            };
        }
    }

    @Override
    public void setCallback(ListCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void refresh() {
        // Ignored until a data source and an adapter are set.
        if (destroyed || dataSource == null || adapter == null) {
            return;
        }
        bindLoadViews();
        // Loaded rows stay shown while the pull-to-refresh header spins; it calls startLoad.
        if (!adapter.isEmpty() && ptrLayout.isEnabled() && !ptrLayout.isRefreshing()) {
            ptrLayout.autoRefresh(true);
            // If the layout did not enter the refreshing state, no header will start the load, so
            // it is started directly below.
            if (ptrLayout.isRefreshing()) {
                return;
            }
        }
        startLoad(true);
    }

    @Override
    public void destroy() {
        destroyed = true;
        // Only a load still in flight is cancelled.
        if (running != null && handle != null && handle.isRunning()) {
            handle.cancel();
        }
        // With running cleared, any result already on its way is dropped by the load != running
        // checks.
        running = null;
        handle = null;
        // Drops posted results and any pending next-page load.
        handler.removeCallbacksAndMessages(null);
    }

    private void bindLoadViews() {
        if (stateView != null) {
            return;
        }
        // A factory set on this helper takes precedence over the shared one.
        LoadViewFactory viewFactory = factory != null ? factory : ListController.getStateViewFactory();
        if (viewFactory == null) {
            throw new IllegalStateException("no LoadViewFactory: call setLoadViewFactory or ListController.setStateViewFactory");
        }
        stateView = viewFactory.createStateHolder();
        stateView.bind(ptrLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the state view runs a fresh refresh.
                refresh();
            }
        });
        footerView = viewFactory.createFooterHolder();
        footerView.bind(footerAdder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts only when idle and the data source has more; this is how a failed next
                // page is retried by tap.
                if (running == null && dataSource.hasMore()) {
                    startLoad(false);
                }
            }
        });
    }

    private void startLoad(boolean isRefresh) {
        if (destroyed || dataSource == null || adapter == null) {
            // Ends a header pull even when nothing can load, so the header does not stay open.
            finishPull();
            return;
        }
        bindLoadViews();
        Load load = new Load(isRefresh);
        // Replaces any running load without cancelling it; the older load's result is dropped when
        // it arrives.
        running = load;
        // A new load lifts the block on scroll-triggered next pages.
        loadMoreFailed = false;
        if (!isRefresh) {
            footerView.showLoading();
        } else if (!ptrLayout.isRefreshing()) {
            stateView.showLoading();
        }
        if (callback != null) {
            callback.onLoadStart(adapter);
        }
        try {
            RequestHandle started = isRefresh ? dataSource.refresh(load) : dataSource.loadMore(load);
            // The handle is kept only if this load is still the one being awaited.
            if (running == load) {
                handle = started;
            }
        } catch (Exception e) {
            // A data source that throws is treated like a failed load and reported through the
            // same posted path.
            load.sendError(e);
        }
    }

    private void onData(Load load, T data) {
        if (load != running) {
            return;
        }
        // running and handle are cleared first, so the helper is idle before the views and
        // callback run, and those may start another load.
        running = null;
        handle = null;
        finishPull();
        adapter.notifyDataChanged(data, load.isRefresh);
        // Empty data shows the empty state with no footer. Otherwise the footer offers more only
        // while the data source reports more.
        if (adapter.isEmpty()) {
            stateView.showEmpty();
            footerView.hide();
        } else {
            stateView.hide();
            if (dataSource.hasMore()) {
                footerView.showMore();
            } else {
                footerView.hide();
            }
        }
        if (callback != null) {
            callback.onLoadEnd(adapter, data);
        }
    }

    private void onError(Load load, Exception e) {
        if (load != running) {
            return;
        }
        running = null;
        handle = null;
        finishPull();
        // A failed next page shows a footer error and blocks scroll retries until a drag or a
        // footer tap. A failed refresh shows the full error state when there are no rows;
        // otherwise the rows stay and a toast is shown.
        if (!load.isRefresh) {
            loadMoreFailed = true;
            footerView.showError(e);
        } else if (adapter.isEmpty()) {
            stateView.showError(e);
        } else {
            stateView.hide();
            stateView.showErrorToast(e);
        }
        if (callback != null) {
            // The callback receives null data for a failed load.
            callback.onLoadEnd(adapter, null);
        }
    }

    private void finishPull() {
        if (ptrLayout.isRefreshing()) {
            ptrLayout.refreshComplete();
        }
    }

    /** Loads the next page once the last row is shown. */
    private void onScrolledTo(int lastVisible, int count) {
        // count - 2 is the last data row when a footer is counted: 20 rows plus a footer give a
        // count of 21, so seeing index 19 triggers a load. The other checks require the helper to
        // be idle, unblocked, bound, non-empty and with more to load.
        if (count > 0 && lastVisible >= count - 2 && running == null && !loadMoreFailed
                && footerView != null && !adapter.isEmpty() && dataSource.hasMore()) {
            // Started after the current layout pass, which may be the one calling here.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because a load may start, or the helper be destroyed, before
                    // this runs.
                    if (running == null && !destroyed && dataSource.hasMore()) {
                        startLoad(false);
                    }
                }
            });
        }
    }

    private void listenForEnd() {
        if (listView instanceof RecyclerView) {
            ((RecyclerView) listView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // A new drag clears a failed next page, so the next scroll to the end retries.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        loadMoreFailed = false;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    // Counts the wrapper's items, footer included.
                    int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
                    if (manager instanceof LinearLayoutManager) {
                        onScrolledTo(((LinearLayoutManager) manager).findLastVisibleItemPosition(), count);
                    } else if (!recyclerView.canScrollVertically(1)) {
                        onScrolledTo(count - 1, count);
                    }
                }
            });
        } else {
            ((AbsListView) listView).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        loadMoreFailed = false;
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Last visible index: a first item of 12 with 9 visible gives 20;
                    // totalItemCount includes list footers.
                    onScrolledTo(firstVisibleItem + visibleItemCount - 1, totalItemCount);
                }
            });
        }
    }

    private View inflate(int layoutRes) {
        // The list is passed as parent only to resolve layout params; the footer mechanism
        // attaches the view itself.
        return LayoutInflater.from(listView.getContext()).inflate(layoutRes, (ViewGroup) listView, false);
    }

    private static View findList(View view) {
        // The search stops at a list and does not look inside it.
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One page request; its result is handed to the main thread. */
    private final class Load implements ResponseSender<T> {
        /**
         * Fixed per load; tells onData and onError whether this was a refresh or a next page.
         */
        final boolean isRefresh;

        Load(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void sendData(final T data) {
            // May be called from any thread; the post moves handling to the main thread, and
            // Load.this lets onData tell this load apart from a newer one.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onData(Load.this, data);
                }
            });
        }

        @Override
        public void sendError(final Exception e) {
            // Errors take the same path: posted to the main thread with this load's identity.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onError(Load.this, e);
                }
            });
        }
    }
}
