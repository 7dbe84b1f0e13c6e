/*
 * Receives the order-list response for OrderListPager, records hasMore and the page it was built
 * with, and forwards the entity; a null result or a failed request sends an Exception instead.
 */
package com.privibex.app.ui.adapter.paging;

import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.privibex.app.entity.OrderListEntity;
import com.privibex.app.http.JsonCallBack;

class OrderListCallback extends JsonCallBack {
    final OrderListPager owner;
    final int page;
    final ResponseSender listener;

    OrderListCallback(OrderListPager orderListPager, Class clazz, int page, ResponseSender listener) {
        super(clazz);
        owner = orderListPager;
        this.page = page;
        this.listener = listener;
    }

    public void handleResult(boolean isCache, OrderListEntity response) {
        if (response != null) {
            // A full page means at least pageSize orders (10); fewer orders or a null list set
            // hasMore false.
            owner.hasMore = !(response.getOrders() == null || response.getOrders().size() < owner.pageSize);
            owner.currentPage = page;
            listener.sendData(response);
        } else {
            listener.sendError(new Exception("获取数据失败"));
        }
    }

    @Override
    public void onFailed(int what, String error, boolean fromCache) {
        listener.sendError(new Exception(error));
    }

    @Override
    public void onSuccessed(boolean isCache, Object result) {
        handleResult(isCache, (OrderListEntity) result);
    }
}
