/*
 * Shows the user's red-packet income as a header of statistic totals above a pull-to-refresh grid
 * of income records, with views that claim unextracted income. onCreateBase wires the views, hands
 * paging to a list helper and paints any statistic saved in preferences. Each load the helper
 * starts also fetches fresh statistics, which are saved and painted. Claim clicks post to the
 * extract endpoint and, on success, refresh the list, reload account data and confirm in a dialog.
 * The statistic field and the single loading dialog are shared by these callbacks.
 */
package com.privibex.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.cubeptr.PtrClassicFrameLayout;
import com.christain.appbase.widget.cubeptr.PtrFrameLayout;
import com.christain.appbase.widget.cubeptr.header.MaterialHeader;
import com.christain.appbase.widget.flycodialog.animation.enter.DialogEnterAnimation;
import com.christain.appbase.widget.flycodialog.animation.exit.DialogExitAnimation;
import com.christain.appbase.widget.flycodialog.dialog.widget.ChoiceDialog;
import com.christain.appbase.widget.mvchelper.PtrRecyclerHelper;
import com.christain.appbase.widget.mvchelper.core.ListCallback;
import com.christain.appbase.widget.mvchelper.core.ListController;
import com.christain.appbase.widget.mvchelper.core.ListPage;
import com.christain.appbase.widget.mvchelper.gridview.GridViewFactory;
import com.christain.appbase.widget.mvchelper.gridview.GridViewWithHeaderAndFooter;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.ButterKnifeBase;
import com.privibex.app.media.AccountDataLoader;
import com.privibex.app.media.DataCallback;
import com.privibex.app.entity.CouponIncomeListEntity;
import com.privibex.app.entity.CouponStatisticEntity;
import com.privibex.app.event.AccountUpdatedEvent;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.ui.activity.CommonWebActivity;
import com.privibex.app.ui.adapter.CouponIncomeListAdapter;
import com.privibex.app.ui.adapter.paging.CouponIncomeListPager;
import com.privibex.app.widget.LinearStateViewFactory;
import com.privibex.app.widget.dialog.LoadingDialog;

public class HomeTabThreeFragment extends ButterKnifeBase implements View.OnClickListener {

    /**
     * Assigned by the view binder from the fragment_tab_three layout; unbind nulls these three
     * fields again.
     */
    @Bind(R.id.titleBar)
    TitleBar titleBar;
    //页面主界面
    @Bind(R.id.gridView)
    GridViewWithHeaderAndFooter gridView;
    @Bind(R.id.ptrLayout)
    PtrClassicFrameLayout ptrLayout;
    /**
     * Header inflated from header_home_tab_three; the statistic and claim views below all live
     * inside it, not in the bound layout.
     */
    private View contentView;
    private TextView unextractedAmountView, totalAmountView, extractAllView, unextractedSelfView, unextractedFollowersView, unextractedWifiBuyingView, unextractedWifiView;
    private TextView selfAmountView, followersAmountView, wifiBuyingAmountView, wifiAmountView;
    private LinearLayout layoutOne, layoutTwo, layoutThree, layoutFour;
    private ImageView adImageOne, adImageTwo, adImageThree, adImageFour;

    /**
     * Drives paging, pull-to-refresh and state views for the grid; it is assigned only in
     * onCreateBase.
     */
    ListController<CouponIncomeListEntity> listHelper;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        //设置布局
        setContentLayout(R.layout.fragment_tab_three);
        //设置title
        titleBar.setTitle("我的红包收益");
        titleBar.setLeftVisible(false);
        //加载配置
        ListController.setStateViewFactory(new LinearStateViewFactory());
        // A Material-style pull header padded 15dp on top and 10dp below; it is set both as
        // ptrLayout's header view and as one of its UI handlers so it follows the pull.
        MaterialHeader header = new MaterialHeader(getHostContext());
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, DeviceUtils.dp2px(getHostContext(), 15), 0, DeviceUtils.dp2px(getHostContext(), 10));
        header.setPtrFrameLayout(ptrLayout);

        ptrLayout.setLoadingMinTime(800);
        ptrLayout.setDurationToCloseHeader(800);
        ptrLayout.setHeaderView(header);
        ptrLayout.addPtrUIHandler(header);
        //初始化布局设置
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_tab_three, null);
        // The header is inflated with no parent so it can be added to the grid below; a missing id
        // gives null, which fails at the listener calls or later in showStatistic.
        unextractedAmountView = (TextView) contentView.findViewById(R.id.unextractedAmountView);
        totalAmountView = (TextView) contentView.findViewById(R.id.totalAmountView);
        extractAllView = (TextView) contentView.findViewById(R.id.extractAllView);
        unextractedSelfView = (TextView) contentView.findViewById(R.id.unextractedSelfView);
        selfAmountView = (TextView) contentView.findViewById(R.id.selfAmountView);
        unextractedFollowersView = (TextView) contentView.findViewById(R.id.unextractedFollowersView);
        followersAmountView = (TextView) contentView.findViewById(R.id.followersAmountView);
        unextractedWifiBuyingView = (TextView) contentView.findViewById(R.id.unextractedWifiBuyingView);
        wifiBuyingAmountView = (TextView) contentView.findViewById(R.id.wifiBuyingAmountView);
        unextractedWifiView = (TextView) contentView.findViewById(R.id.unextractedWifiView);
        wifiAmountView = (TextView) contentView.findViewById(R.id.wifiAmountView);
        adImageOne = (ImageView) contentView.findViewById(R.id.adImageOne);
        adImageTwo = (ImageView) contentView.findViewById(R.id.adImageTwo);
        adImageThree = (ImageView) contentView.findViewById(R.id.adImageThree);
        adImageFour = (ImageView) contentView.findViewById(R.id.adImageFour);
        layoutOne = (LinearLayout) contentView.findViewById(R.id.layoutOne);
        layoutTwo = (LinearLayout) contentView.findViewById(R.id.layoutTwo);
        layoutThree = (LinearLayout) contentView.findViewById(R.id.layoutThree);
        layoutFour = (LinearLayout) contentView.findViewById(R.id.layoutFour);
        //监听事件
        extractAllView.setOnClickListener(this);
        // All nine clickable views share this fragment's onClick, which switches on the view id.
        adImageOne.setOnClickListener(this);
        adImageTwo.setOnClickListener(this);
        adImageThree.setOnClickListener(this);
        adImageFour.setOnClickListener(this);
        layoutOne.setOnClickListener(this);
        layoutTwo.setOnClickListener(this);
        layoutThree.setOnClickListener(this);
        layoutFour.setOnClickListener(this);

        // Added as a grid header, the statistic block scrolls with the income records instead of
        // staying fixed.
        gridView.addHeaderView(contentView);
        // The pager is the data source, and the adapter renders its items in the grid through
        // GridViewFactory.
        listHelper = new PtrRecyclerHelper<>(ptrLayout);
        listHelper.setDataSource(new CouponIncomeListPager(getActivity()));
        listHelper.setAdapter(new CouponIncomeListAdapter(getActivity()), new GridViewFactory());
        listHelper.setCallback(new ListCallback<CouponIncomeListEntity>() {
            @Override
            public void onLoadEnd(ListPage<CouponIncomeListEntity> page, CouponIncomeListEntity item) {

            }

            // Every load the helper starts also refetches the header totals alongside the records.
            @Override
            public void onLoadStart(ListPage<CouponIncomeListEntity> page) {
                loadStatistic();
            }
        });
        // The last saved statistic is painted at once so the header is not blank while the network
        // load runs.
        if (!StringUtil.isEmpty(UserPreferences.getInstance().getMyCouponStatistic())) {
            statistic = JSON.parseObject(UserPreferences.getInstance().getMyCouponStatistic(), CouponStatisticEntity.class);
            if (statistic != null) {
                showStatistic();
                // Cleared after painting so the claim views stay inactive until a fresh statistic
                // arrives; cached totals never enable an extract request.
                statistic = null;
            }
        }
    }

    /**
     * Latest statistic from the server, or null when none has arrived since creation; onClick
     * needs it non-null before sending a claim.
     */
    CouponStatisticEntity statistic;

    /**
     * GET of the statistic endpoint, tagged with the activity; the result reaches the UI through
     * onStatisticReceived, or through a tip showing the server message.
     */
    final void loadStatistic() {
        OkHttpUtils.get(ApiUrl.buildUrl("api/profit/statistic")).tag(getActivity()).execute(new JsonCallBack(CouponStatisticEntity.class) {

            @Override
            public void onSuccessed(boolean isFromCache, Object t) {
                onStatisticReceived(isFromCache, (CouponStatisticEntity) t);
            }

            @Override
            public void onFailed(int errCode, String errMsg, boolean isFromCache) {
                // The claim success path leaves the loading dialog open, so a finished statistic
                // request closes it whether it succeeded or failed.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                new TipHelper(getActivity()).setMessage(errMsg).show();
            }

            void onStatisticReceived(boolean isFromCache, CouponStatisticEntity value) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A null body leaves both the display and statistic unchanged; a real one is saved
                // as JSON for the next onCreateBase and then painted.
                if (value != null) {
                    UserPreferences.getInstance().saveMyCouponStatistic(JSON.toJSONString(value));
                    statistic = value;
                    showStatistic();
                }

            }


        });
    }

    /**
     * Requires statistic to be non-null. The totals get a prefix, e.g. an unextracted amount of
     * 12.5 shows as ￥12.5 and a total of 30 as 累计30; the four per-source unextracted amounts are
     * shown as returned.
     */
    final void showStatistic() {
        //未领取总收益
        unextractedAmountView.setText("￥" + statistic.getUnextracted_amount());
        //累计总收益
        totalAmountView.setText("累计" + statistic.getTotal_amount());
        //来自自己
        unextractedSelfView.setText(statistic.getUnextracted_amount_from_self());
        selfAmountView.setText("累计" + statistic.getAmount_from_self());
        //来自粉丝
        unextractedFollowersView.setText(statistic.getUnextracted_amount_from_followers());
        followersAmountView.setText("累计" + statistic.getAmount_from_followers());
        //分享wifi购买者
        unextractedWifiBuyingView.setText(statistic.getUnextracted_amount_of_wifi_buying());
        wifiBuyingAmountView.setText("累计" + statistic.getAmount_of_wifi_buying());
        //分享wifi
        unextractedWifiView.setText(statistic.getUnextracted_amount_of_wifi());
        wifiAmountView.setText("累计" + statistic.getAmount_of_wifi());
    }


    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as too fast for this view id are ignored, so a quick double
        // tap cannot send two claims.
        if (ClickUtil.isFastClick(v.getId()))
            return;

        switch (v.getId()) {
            // Ad images open a web page with an empty title; images three and four open the
            // wap/ad4 and wap/ad5 pages.
            case R.id.adImageOne://第一个广告图片
                CommonWebActivity.startCommonWebActivity(getActivity(), "", ApiUrl.buildUrl("wap/ad1"));
                break;
            case R.id.adImageTwo://第二个广告图片
                CommonWebActivity.startCommonWebActivity(getActivity(), "", ApiUrl.buildUrl("wap/ad2"));
                break;
            case R.id.adImageThree://第4个广告图片
                CommonWebActivity.startCommonWebActivity(getActivity(), "", ApiUrl.buildUrl("wap/ad4"));
                break;
            case R.id.adImageFour://第5个广告图片
                CommonWebActivity.startCommonWebActivity(getActivity(), "", ApiUrl.buildUrl("wap/ad5"));
                break;
            // Each claim view sends its own from and primal_type pair: layoutOne 1/1, layoutTwo
            // 2/1, layoutThree 0/2, layoutFour 0/3, and extract-all 0 with no primal_type. Nothing
            // is sent until a server statistic is held.
            case R.id.layoutOne:
                if (statistic != null) {
                    extractRedPacket("1", "1");
                }
                break;
            case R.id.layoutTwo:
                if (statistic != null) {
                    extractRedPacket("2", "1");
                }
                break;
            case R.id.extractAllView://领取全部
                if (statistic != null) {
                    extractRedPacket("0", null);
                }
                break;
            case R.id.layoutThree:
                if (statistic != null) {
                    extractRedPacket("0", "2");
                }
                break;
            case R.id.layoutFour:
                if (statistic != null) {
                    extractRedPacket("0", "3");
                }
                break;

        }
    }

    /**
     * Created on the first claim and reused after that; extractRedPacket shows it, and whichever
     * request callback ends the wait dismisses it.
     */
    LoadingDialog loadingDialog;

    /**
     * Shows the loading dialog, then POSTs the claim; primal_type is left out entirely when null,
     * as for extract-all, rather than sent empty.
     */
    private void extractRedPacket(final String from, String primal_Type) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.show();
        HttpParams params = new HttpParams();
        params.put("from", from);
        if (primal_Type != null) {
            params.put("primal_type", primal_Type);
        }
        OkHttpUtils.post(ApiUrl.buildUrl("api/red_packages/extract")).tag(getActivity()).params(params).execute(new JsonCallBack(String.class) {

            @Override
            public void onSuccessed(boolean isFromCache, Object t) {
                onExtractSucceeded(isFromCache, (String) t);
            }

            @Override
            public void onFailed(int errCode, String errMsg, boolean isFromCache) {
                // On failure the spinner is closed here and the server message is shown in the
                // one-button dialog.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                showErrorDialog(errMsg);
            }

            void onExtractSucceeded(boolean isFromCache, String value) {

                // Refreshing starts a new list load, whose onLoadStart refetches the totals; that
                // statistic callback is what dismisses the loading dialog.
                listHelper.refresh();

                // Account data is reloaded separately, and an AccountUpdatedEvent is posted on the
                // shared bus only when that reload succeeds.
                AccountDataLoader.load(getActivity(), new DataCallback() {
                    @Override
                    public void onError(String value) {
                        new TipHelper(getActivity()).setMessage(value).show();
                    }

                    @Override
                    public void onSuccess() {
                        EventBusHolder.getBus().post(new AccountUpdatedEvent());
                    }
                });
                // The success message goes through the same one-button dialog used for errors.
                showErrorDialog("恭喜您成功领取红包收益\n可在个人中心提现");

            }

        });
    }

    protected void showErrorDialog(String msg) {
        // Skips the dialog when the fragment has no activity or the activity is finishing, since a
        // dialog cannot attach to a window that is gone or closing.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        // A single-button dialog with an empty title and one 确定 button, sized to a 0.75 width
        // scale.
        new ChoiceDialog(getActivity())
                .content(msg)
                .style(1)
                .buttonCount(1)
                .title("")
                .titleTextSize(18f)
                .cornerRadius(5f)
                .btnText(new String[]{"确定"})
                .btnTextColor(new int[]{ContextCompat.getColor(getActivity(), R.color.text_blue)})
                .contentTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray))
                .contentTextSize(15.5f)
                .widthScale(0.75f)
                .showAnim(new DialogEnterAnimation())
                .dismissAnim(new DialogExitAnimation())
                .show();
    }

    @Override
    protected void reload() {
        super.reload();
        // Assumes onCreateBase has already set listHelper, unlike release, which checks for null
        // first.
        listHelper.refresh();

    }

    @Override
    protected void release() {
        super.release();
        // listHelper is assigned only in onCreateBase, so it may still be null here.
        if (listHelper != null) {
            listHelper.destroy();
        }
    }
}
