/*
 * Turns one advertisement-page response into AdvListPager paging state and forwards the data, or
 * sends an error when the result is null or the request fails.
 */
package com.privibex.app.ui.adapter.paging;

import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.privibex.app.entity.AdvListEntity;
import com.privibex.app.http.JsonCallBack;

class AdvListCallback extends JsonCallBack {
    final AdvListPager owner;
    final int page;
    final ResponseSender listener;

    AdvListCallback(AdvListPager pager, Class clazz, int page, ResponseSender listener) {
        super(clazz);
        owner = pager;
        this.page = page;
        this.listener = listener;
    }

    public void handleResult(boolean isCache, AdvListEntity response) {
        if (response != null) {
            // Uses the server's total page count instead of the item count: with getPages() at 3,
            // page 2 gives hasMore true and page 3 gives false.
            owner.hasMore = page < response.getPages();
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
        handleResult(isCache, (AdvListEntity) result);
    }
}
