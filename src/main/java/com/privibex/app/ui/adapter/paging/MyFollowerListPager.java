/*
 * Pages the current user's followers ten at a time. refresh requests page 1 and loadMore requests
 * currentPage + 1, and both page and size go as query parameters. MyFollowerCallback fills in
 * currentPage and hasMore after the reply, which is why those fields are package-private.
 */
package com.privibex.app.ui.adapter.paging;

import android.content.Context;

import com.christain.appbase.handle.ContextRequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.AsyncDataSource;
import com.christain.appbase.widget.mvchelper.datasource.RequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.entity.MyFollowerListEntity;

/*
获取我的关注者列表
 */
public class MyFollowerListPager implements AsyncDataSource<MyFollowerListEntity> {
    private Context context;
    int currentPage = 0;
    /**
     * Sent as size and also used by MyFollowerCallback as the full-page threshold, so changing it
     * affects both.
     */
    int pageSize = 10;

    boolean hasMore;

    public MyFollowerListPager(Context context) {
        this.context = context;
    }

    @Override
    public RequestHandle refresh(ResponseSender<MyFollowerListEntity> listener) throws Exception {
        return loadPage(listener, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<MyFollowerListEntity> listener) throws Exception {
        return loadPage(listener, currentPage + 1);
    }

    private RequestHandle loadPage(ResponseSender<MyFollowerListEntity> listener, int page) throws Exception {
        String url = ApiUrl.buildUrl("api/user/followers");
        OkHttpUtils.get(url).tag(context).params("page", page + "").params("size", pageSize + "").execute(new MyFollowerCallback(this, MyFollowerListEntity.class, page, listener));
        return new ContextRequestHandle(context);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
