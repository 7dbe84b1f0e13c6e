/*
 * Completes one followers-page request for MyFollowerListPager. On a parsed result it updates the
 * pager's hasMore and currentPage and sends the data; a null result or a failure reaches the
 * listener as an Exception.
 */
package com.privibex.app.ui.adapter.paging;

import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.privibex.app.entity.MyFollowerListEntity;
import com.privibex.app.http.JsonCallBack;

class MyFollowerCallback extends JsonCallBack {
    final MyFollowerListPager owner;
    final int page;
    final ResponseSender listener;

    MyFollowerCallback(MyFollowerListPager myFollowerListPager, Class clazz, int page, ResponseSender listener) {
        super(clazz);
        owner = myFollowerListPager;
        this.page = page;
        this.listener = listener;
    }

    public void handleResult(boolean isCache, MyFollowerListEntity response) {
        if (response != null) {
            // With pageSize 10, a page of 10 followers leaves hasMore true, while a page of 4 or a
            // missing list sets it false.
            owner.hasMore = !(response.getFollowers() == null || response.getFollowers().size() < owner.pageSize);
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
        handleResult(isCache, (MyFollowerListEntity) result);
    }
}
