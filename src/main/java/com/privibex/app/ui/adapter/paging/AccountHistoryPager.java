/*
 * Pages account-history lists for one listType. refresh requests page 1 and loadMore requests
 * currentPage + 1; each call sends a GET whose AccountHistoryCallback later updates currentPage
 * and hasMore on this object. Those two fields are package-private because the callback writes
 * them, and hasMore() only reads the last value written. The request is tagged with the context,
 * and the returned ContextRequestHandle wraps that same context.
 */
package com.privibex.app.ui.adapter.paging;

import android.content.Context;

import com.christain.appbase.handle.ContextRequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.AsyncDataSource;
import com.christain.appbase.widget.mvchelper.datasource.RequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.entity.AccountHistoryListEntity;

/*
账户历史记录分页
 */
public class AccountHistoryPager implements AsyncDataSource<AccountHistoryListEntity> {
    private Context context;
    /**
     * Last page the server answered for; it is 0 before any response, so a first loadMore asks for
     * page 1.
     */
    int currentPage = 0;
    int pageSize = 20;

    boolean hasMore;
    int listType;

    public AccountHistoryPager(Context context, int listType) {
        this.context = context;
        this.listType = listType;
    }

    @Override
    public RequestHandle refresh(ResponseSender<AccountHistoryListEntity> listener) throws Exception {
        return loadPage(listener, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<AccountHistoryListEntity> listener) throws Exception {
        return loadPage(listener, currentPage + 1);
    }

    private RequestHandle loadPage(ResponseSender<AccountHistoryListEntity> listener, int page) throws Exception {
        String url = "";
        HttpParams params = new HttpParams();
        params.put("page", page + "");
        params.put("size", pageSize + "");
        // 按列表类型选择接口
        switch (listType) {
            case 1027:
                url = ApiUrl.buildUrl("api/profit/withdraw_cash/applications");
                break;
            case 1025:
                url = ApiUrl.buildUrl("api/user/profits");
                break;
            case 1026:
                url = ApiUrl.buildUrl("api/user/recharge/list");
                break;
            case 1538:
                url = ApiUrl.buildUrl("api/user/account_balance/movements");
                break;
            // 1537 and 1539 use the same movements endpoint as 1538 but add a type filter of 1 or
            // 2; 1538 sends no type.
            case 1537:
                url = ApiUrl.buildUrl("api/user/account_balance/movements");
                params.put("type", "1");
                break;
            case 1539:
                url = ApiUrl.buildUrl("api/user/account_balance/movements");
                params.put("type", "2");
                break;
        }
        // The page is captured in the callback, so a late response records the page it asked for,
        // not whatever currentPage holds at that moment.
        OkHttpUtils.get(url).tag(context).params(params).execute(new AccountHistoryCallback(this, AccountHistoryListEntity.class, page, listener));
        return new ContextRequestHandle(context);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
