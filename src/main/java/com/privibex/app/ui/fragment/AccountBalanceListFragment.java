/*
 * Shows one paged account-history list whose type comes from the tab position passed in the
 * arguments. onCreateBase picks the list type. setupList then wires a material-style header to the
 * pull-to-refresh frame, attaches a paging helper with a pager and an adapter that both receive
 * the type, and starts the first load. The helper is the shared state that onDestroyBase releases.
 */
package com.privibex.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;

import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.widget.cubeptr.PtrClassicFrameLayout;
import com.christain.appbase.widget.cubeptr.PtrFrameLayout;
import com.christain.appbase.widget.cubeptr.header.MaterialHeader;
import com.christain.appbase.widget.mvchelper.PtrRecyclerHelper;
import com.christain.appbase.widget.mvchelper.core.ListController;
import com.privibex.app.R;
import com.privibex.app.baseclass.ButterKnifeBase;
import com.privibex.app.entity.AccountHistoryListEntity;
import com.privibex.app.ui.adapter.AccountHistoryListAdapter;
import com.privibex.app.ui.adapter.paging.AccountHistoryPager;
import com.privibex.app.widget.StateViewFactory;

public class AccountBalanceListFragment extends ButterKnifeBase {

    @Bind(R.id.list_view)
    RecyclerView listView;
    @Bind(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    /**
     * Holds 1537, 1538 or 1539 for positions 0, 1 and 2; any other position leaves it at the int
     * default of 0.
     */
    private int listType;
    private int position;
    private ListController<AccountHistoryListEntity> pageHelper;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.view_vp_list);

        Bundle fragmentArgs = getArguments();
        // Missing arguments or a missing key give position 0, so the list falls back to type 1537.
        if (fragmentArgs != null)
            position = fragmentArgs.getInt("POSITION", 0);

        //根据页签位置确定列表类型
        switch (position) {
            case 0:
                listType = 1537;
                break;
            case 1:
                listType = 1538;
                break;
            case 2:
                listType = 1539;
                break;
        }


        // Must run after listType is set, because the pager and adapter receive the type once,
        // when they are built; for example, position 2 hands both of them 1539.
        setupList();
    }

    private void setupList() {
        MaterialHeader materialHeader = new MaterialHeader(getHostContext());
        materialHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        materialHeader.setPadding(0, DeviceUtils.dp2px(getHostContext(), 15), 0, DeviceUtils.dp2px(getHostContext(), 10));
        materialHeader.setPtrFrameLayout(mPtrFrameLayout);
        mPtrFrameLayout.setLoadingMinTime(800);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(materialHeader);
        mPtrFrameLayout.addPtrUIHandler(materialHeader);
        // With pull-down off, the refresh() call at the end of setupList is the only reload this
        // fragment triggers.
        mPtrFrameLayout.setEnabled(false);//不允许下拉刷新
        listView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        this.pageHelper = new PtrRecyclerHelper<>(mPtrFrameLayout);
        this.pageHelper.setLoadViewFactory(new StateViewFactory());
        this.pageHelper.setDataSource(new AccountHistoryPager(getActivity(), listType));
        this.pageHelper.setAdapter(new AccountHistoryListAdapter(getActivity(), listType));
        this.pageHelper.refresh();
    }

    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();
        // pageHelper is null if onCreateBase never reached setupList, and the guard skips destroy
        // in that case.
        if (pageHelper != null)
            pageHelper.destroy();
    }
}
