/*
 * Handles one red-package page for CouponIncomeListPager. It records whether another page is
 * likely and which page was loaded, then forwards the entity; a null result or a failure reaches
 * the listener as an error instead.
 */
package com.privibex.app.ui.adapter.paging;

import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.privibex.app.entity.CouponIncomeListEntity;
import com.privibex.app.http.JsonCallBack;

class CouponIncomeCallback extends JsonCallBack {
    final CouponIncomeListPager owner;
    final int page;
    final ResponseSender listener;

    CouponIncomeCallback(CouponIncomeListPager pager, Class clazz, int page, ResponseSender listener) {
        super(clazz);
        owner = pager;
        this.page = page;
        this.listener = listener;
    }

    public void handleResult(boolean isCache, CouponIncomeListEntity response) {
        if (response != null) {
            // A page counts as full at pageSize, which is 18 items. 18 or more leaves hasMore
            // true, while fewer items or a null list ends paging.
            owner.hasMore = !(response.getRed_packages() == null || response.getRed_packages().size() < owner.pageSize);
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
        handleResult(isCache, (CouponIncomeListEntity) result);
    }
}
