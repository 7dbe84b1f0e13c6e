/*
 * Loads the order list through a single GET to api/order/list that carries neither page nor size,
 * and hands the reply to OrderListCallback. refresh and loadMore differ only in the page number
 * stored in the callback.
 */
package com.privibex.app.ui.adapter.paging;

import android.content.Context;

import com.christain.appbase.handle.ContextRequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.AsyncDataSource;
import com.christain.appbase.widget.mvchelper.datasource.RequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.entity.OrderListEntity;

/*
订单列表分页获取
 */
public class OrderListPager implements AsyncDataSource<OrderListEntity> {
    private Context context;
    int currentPage = 0;
    /**
     * Only read by OrderListCallback as the full-page threshold; it is not sent with the request.
     */
    int pageSize = 10;

    boolean hasMore;

    public OrderListPager(Context context) {
        this.context = context;
    }

    @Override
    public RequestHandle refresh(ResponseSender<OrderListEntity> listener) throws Exception {
        return loadPage(listener, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<OrderListEntity> listener) throws Exception {
        return loadPage(listener, currentPage + 1);
    }

    private RequestHandle loadPage(ResponseSender<OrderListEntity> listener, int page) throws Exception {
        String url = ApiUrl.buildUrl("api/order/list");
        OkHttpUtils.get(url).tag(context).execute(new OrderListCallback(this, OrderListEntity.class, page, listener));
        return new ContextRequestHandle(context);
    }

    @Override
    public boolean hasMore() {
        // Returns false whatever the hasMore field holds, so this data source never reports
        // another page.
        return false;
    }
}
