/*
 * Pages the red-package income list. refresh asks for page 1 and loadMore for currentPage + 1,
 * with the from parameter fixed at "0". CouponIncomeCallback sets currentPage and hasMore on this
 * object when the response comes back, so both fields stay package-private.
 */
package com.privibex.app.ui.adapter.paging;

import android.content.Context;

import com.christain.appbase.handle.ContextRequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.AsyncDataSource;
import com.christain.appbase.widget.mvchelper.datasource.RequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.entity.CouponIncomeListEntity;

/*
优惠券收益分页
 */
public class CouponIncomeListPager implements AsyncDataSource<CouponIncomeListEntity> {
    private Context context;
    /**
     * Last page answered by the server; loadMore adds one to it. A failed request leaves it
     * unchanged, so the next loadMore asks for the same page again.
     */
    int currentPage = 0;
    /**
     * 18 is only compared against the returned list size in CouponIncomeCallback. It is not sent;
     * the server pages by its own size.
     */
    int pageSize = 18;

    boolean hasMore;

    public CouponIncomeListPager(Context context) {
        this.context = context;
    }

    @Override
    public RequestHandle refresh(ResponseSender<CouponIncomeListEntity> listener) throws Exception {
        return loadPage(listener, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<CouponIncomeListEntity> listener) throws Exception {
        return loadPage(listener, currentPage + 1);
    }

    private RequestHandle loadPage(ResponseSender<CouponIncomeListEntity> listener, int page) throws Exception {
        String url = ApiUrl.buildUrl("api/red_packages");
        OkHttpUtils.get(url).tag(context).params("from", "0").params("page", page + "").execute(new CouponIncomeCallback(this, CouponIncomeListEntity.class, page, listener));
        return new ContextRequestHandle(context);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
