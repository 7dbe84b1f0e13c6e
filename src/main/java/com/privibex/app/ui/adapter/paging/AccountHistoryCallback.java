/*
 * Receives the parsed account-history response for one requested page and writes paging state back
 * into its AccountHistoryPager, then forwards the data or an error to the list's ResponseSender.
 * The library calls onSuccessed, which casts the result and passes it to handleResult; onFailed
 * forwards the error text. The page number is fixed when the callback is built, so currentPage
 * only moves when that page's response arrives.
 */
package com.privibex.app.ui.adapter.paging;

import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.privibex.app.entity.AccountHistoryListEntity;
import com.privibex.app.http.JsonCallBack;

class AccountHistoryCallback extends JsonCallBack {
    final AccountHistoryPager owner;
    final int page;
    final ResponseSender listener;

    AccountHistoryCallback(AccountHistoryPager pager, Class clazz, int page, ResponseSender listener) {
        super(clazz);
        owner = pager;
        this.page = page;
        this.listener = listener;
    }

    /**
     * hasMore is true only when the list that matches the pager's listType is non-null and has at
     * least pageSize items; with pageSize 20, 20 movements gives true and 7 gives false. A
     * listType with no case here leaves hasMore unchanged.
     */
    public void handleResult(boolean isCache, AccountHistoryListEntity response) {
        if (response != null) {
            switch (owner.listType) {
                case 1538:
                case 1537:
                case 1539:
                    owner.hasMore = !(response.getMovements() == null || response.getMovements().size() < owner.pageSize);
                    break;
                case 1027:
                    owner.hasMore = !(response.getApplications() == null || response.getApplications().size() < owner.pageSize);
                    break;
                case 1025:
                    owner.hasMore = !(response.getProfits() == null || response.getProfits().size() < owner.pageSize);
                    break;
                case 1026:
                    owner.hasMore = !(response.getOrders() == null || response.getOrders().size() < owner.pageSize);
                    break;
            }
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
        handleResult(isCache, (AccountHistoryListEntity) result);
    }
}
