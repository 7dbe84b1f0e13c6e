/*
 * Shows one tab's pull-to-refresh list. It reads its tab title and index from arguments and builds
 * a Material-style refresh header. It then gives the refresh layout, a MissionListPager for that
 * index and a MissionListAdapter to a list controller and starts the first load. onDestroyBase
 * destroys the controller.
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
import com.privibex.app.entity.MissionListEntity;
import com.privibex.app.ui.adapter.MissionListAdapter;
import com.privibex.app.ui.adapter.paging.MissionListPager;
import com.privibex.app.widget.LinearStateViewFactory;

public class MissionFragment extends ButterKnifeBase {

    @Bind(R.id.list_view)
    RecyclerView listView;
    @Bind(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    private String tabName;
    private int position;


    private ListController<MissionListEntity> mvcHelper;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // getArguments must be non-null; missing keys fall back to an empty title and index 0.
        tabName = getArguments().getString("intent_String_tabName", "");
        position = getArguments().getInt("intent_int_position", 0);
        setContentView(R.layout.view_vp_list);
        //最新的创建MaterialHeader并设置MaterialHeader
        MaterialHeader header = new MaterialHeader(getAppContext());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adds 15dp of space above the header and 10dp below it.
        header.setPadding(0, DeviceUtils.dp2px(getAppContext(), 15.0F), 0, DeviceUtils.dp2px(getAppContext(), 10.0F));
        // The header must know its frame and be registered as a UI handler, or its animation won't
        // follow the pull.
        header.setPtrFrameLayout(mPtrFrameLayout);
        // The loading state lasts at least 800 ms, and the header takes 800 ms to close.
        mPtrFrameLayout.setLoadingMinTime(800);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        listView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        // The controller is created after the frame is configured; its data source and adapter are
        // set before refresh is called.
        this.mvcHelper = new PtrRecyclerHelper<>(mPtrFrameLayout);
        this.mvcHelper.setLoadViewFactory(new LinearStateViewFactory());
        // The tab index picks which data the pager requests.
        mvcHelper.setDataSource(new MissionListPager(getActivity(),position));
        mvcHelper.setAdapter(new MissionListAdapter(getActivity()));
        //获取数据
        mvcHelper.refresh();
    }

    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();
        // The null check covers destruction before onCreateBase built the controller.
        if (mvcHelper != null) {
            mvcHelper.destroy();
        }
    }
}
