/*
 * Shows a paged advertisement list for one tab and reloads it when a city is picked. onCreateBase
 * sets up the pull-to-refresh header and the paging helper, but attaches the AdvListPager data
 * source only if a city code is already saved; otherwise the first refresh runs with no data
 * source. A CityPickerHolder event on the bus attaches the pager if needed, scrolls to the top and
 * schedules a refresh. The fragment registers with the bus on creation and unregisters on
 * destruction.
 */
package com.privibex.app.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.Bind;

import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.HandlerUtil;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.widget.cubeptr.PtrClassicFrameLayout;
import com.christain.appbase.widget.cubeptr.PtrFrameLayout;
import com.christain.appbase.widget.cubeptr.header.MaterialHeader;
import com.christain.appbase.widget.mvchelper.PtrRecyclerHelper;
import com.christain.appbase.widget.mvchelper.core.ListController;
import com.privibex.app.AppPreferences;
import com.privibex.app.R;
import com.privibex.app.baseclass.ButterKnifeBase;
import com.privibex.app.entity.AdvListEntity;
import com.privibex.app.event.CityPickerHolder;
import com.privibex.app.ui.adapter.AdvListAdapter;
import com.privibex.app.ui.adapter.paging.AdvListPager;
import com.privibex.app.widget.LinearStateViewFactory;

import de.greenrobot.event.Subscribe;

public class AdvFragment extends ButterKnifeBase {

    @Bind(R.id.list_view)
    RecyclerView listView;
    @Bind(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout mPtrFrameLayout;
    ListController<AdvListEntity> pageHelper;
    private String tabName;
    private int position;
    /**
     * Stays null until a city code exists; onEvent uses that null to attach the source once, and
     * later events reuse the same pager.
     */
    private AdvListPager pager;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Arguments are required here, since getArguments() is dereferenced with no null check;
        // the position read below is passed to each AdvListPager this fragment builds.
        tabName = getArguments().getString("intent_String_tabName", "");
        position = getArguments().getInt("intent_int_position", 0);
        setContentView(R.layout.view_vp_list);
        EventBusHolder.getBus().register(this);

        MaterialHeader materialHeader = new MaterialHeader(getHostContext());
        materialHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        materialHeader.setPadding(0, DeviceUtils.dp2px(getHostContext(), 15), 0, DeviceUtils.dp2px(getHostContext(), 10));
        materialHeader.setPtrFrameLayout(mPtrFrameLayout);
        mPtrFrameLayout.setLoadingMinTime(800);
        mPtrFrameLayout.setDurationToCloseHeader(800);
        mPtrFrameLayout.setHeaderView(materialHeader);
        mPtrFrameLayout.addPtrUIHandler(materialHeader);
        listView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        pageHelper = new PtrRecyclerHelper<>(mPtrFrameLayout);
        pageHelper.setLoadViewFactory(new LinearStateViewFactory());
        // An empty saved code leaves pager null, so the list has nothing to load until a
        // CityPickerHolder event supplies a pager.
        if (!StringUtil.isEmpty(AppPreferences.getInstance().getLocationCityCode())) {
            pager = new AdvListPager(getActivity(), position);
            pageHelper.setDataSource(pager);
        }
        pageHelper.setAdapter(new AdvListAdapter(getActivity()));
        pageHelper.refresh();
    }

    @Subscribe
    public void onEvent(CityPickerHolder cityPickerHolder) {

        // A null pager means no data source has been attached yet.
        if (pager == null) {
            pager = new AdvListPager(getActivity(), position);
            pageHelper.setDataSource(pager);
        }
        listView.scrollTo(0, 0);
        // Deferred refresh. It reads pageHelper when it runs, not when it is posted.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each event posts its own runnable 100 ms later, so two events inside that window
                // lead to two refreshes rather than one.
                pageHelper.refresh();
            }
        }, 100);
    }

    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();
        // Matches the register in onCreateBase; without it the bus would keep delivering
        // CityPickerHolder events to a destroyed fragment.
        EventBusHolder.getBus().unregister(this);
        if (pageHelper != null)
            pageHelper.destroy();
    }
}
