/*
 * Pages advertisements for the saved location city, optionally narrowed to one category, through
 * the api/advertisements endpoint. refresh asks for page 1 and loadMore for currentPage + 1.
 * AdvListCallback writes currentPage and hasMore back once the response arrives, and hasMore()
 * reports that value.
 */
package com.privibex.app.ui.adapter.paging;

import android.content.Context;

import com.christain.appbase.handle.ContextRequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.AsyncDataSource;
import com.christain.appbase.widget.mvchelper.datasource.RequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.privibex.app.AppPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.entity.AdvListEntity;

/*
广告界面获取数据分页
 */
public class AdvListPager implements AsyncDataSource<AdvListEntity> {
    private Context context;
    int currentPage = 0;
    private int pageSize = 20;

    boolean hasMore;
    /**
     * Category sent as text, or null to send no category filter.
     */
    private String category;

    public AdvListPager(Context context, int category) {
        this.context = context;
        // Category 0 becomes null, so the filter is left out; 1 to 4 become their decimal text, so
        // 3 becomes "3". Any other value also leaves category null.
        switch (category) {
            case 0:
                this.category = null;
                break;
            case 1:
                this.category = category + "";
                break;
            case 2:
                this.category = category + "";
                break;
            case 3:
                this.category = category + "";
                break;
            case 4:
                this.category = category + "";
                break;
        }
    }

    @Override
    public RequestHandle refresh(ResponseSender<AdvListEntity> listener) throws Exception {
        return loadPage(listener, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<AdvListEntity> listener) throws Exception {
        return loadPage(listener, currentPage + 1);
    }

    private RequestHandle loadPage(ResponseSender<AdvListEntity> listener, int page) throws Exception {
        HttpParams params = new HttpParams();
        // The city code is read on every request, so a changed location applies from the next
        // refresh or loadMore.
        params.put("city", AppPreferences.getInstance().getLocationCityCode());
        if (category != null) {
            params.put("category", category);
        }
        params.put("page", page + "");
        params.put("size", pageSize + "");
        OkHttpUtils.get(ApiUrl.buildUrl("api/advertisements")).tag(context).params(params).execute(new AdvListCallback(this, AdvListEntity.class, page, listener));
        return new ContextRequestHandle(context);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
