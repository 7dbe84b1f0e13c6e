/*
 * Serves placeholder mission pages without any network request. Each load builds ten empty
 * MissionEntity items and posts a MissionListTask that delivers them after two seconds. The paging
 * state is updated right away, before the delayed data reaches the listener.
 */
package com.privibex.app.ui.adapter.paging;

import android.content.Context;

import com.christain.appbase.handle.ContextRequestHandle;
import com.christain.appbase.util.HandlerUtil;
import com.christain.appbase.widget.mvchelper.datasource.AsyncDataSource;
import com.christain.appbase.widget.mvchelper.datasource.RequestHandle;
import com.christain.appbase.widget.mvchelper.datasource.ResponseSender;
import com.privibex.app.entity.MissionListEntity;

import java.util.ArrayList;

/*
任务界面获取数据分页
 */
public class MissionListPager implements AsyncDataSource<MissionListEntity> {
    private Context context;
    private int currentPage = 0;
    private int pageSize = 10;

    private boolean hasMore;
    private int listType;

    public MissionListPager(Context context, int listType) {
        this.context = context;
        this.listType = listType;
    }

    @Override
    public RequestHandle refresh(ResponseSender<MissionListEntity> listener) throws Exception {
        return loadPage(listener, 1);
    }

    @Override
    public RequestHandle loadMore(ResponseSender<MissionListEntity> listener) throws Exception {
        return loadPage(listener, currentPage + 1);
    }

    private RequestHandle loadPage(ResponseSender<MissionListEntity> listener, int page) throws Exception {
        // 模拟数据，延时回调
        final MissionListEntity response = new MissionListEntity();
        ArrayList<MissionListEntity.MissionEntity> list = new ArrayList<>();
        // The list size is fixed at 10 whatever the page or pageSize.
        for (int i = 0; i < 10; i++) {
            list.add(new MissionListEntity.MissionEntity());
        }
        response.setList(list);
        HandlerUtil.postDelayed(new MissionListTask(this, listener, response), 2000L);
        // currentPage is set to page + 1. So refresh (page 1) gives 2 with hasMore true, and the
        // next loadMore (page 3) gives 4 with hasMore false; any value of 3 or more ends paging.
        currentPage = page + 1;
        if (currentPage >= 3) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        return new ContextRequestHandle(context);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }
}
