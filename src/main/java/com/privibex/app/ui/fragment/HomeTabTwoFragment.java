/*
 * Shows one product page: a banner, title, prices, sales count, four tall detail images and a buy
 * bar. On create it paints any JSON cached in AppPreferences, then always requests fresh data; a
 * successful response is cached, kept in wifiData and painted the same way. wifiData gates sharing
 * and buying: while it is null, a buy tap and each return to visibility retry the request. The
 * detail images are sized and loaded on the first paint, and on later network paints only when no
 * cached copy was shown.
 */
package com.privibex.app.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.banner.transform.BannerTransformer;
import com.privibex.app.AppPreferences;
import com.privibex.app.R;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.ButterKnifeBase;
import com.privibex.app.entity.BannerEntity;
import com.privibex.app.entity.WIFIDataEntity;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.media.AppShareInfo;
import com.privibex.app.media.MoneyFormatter;
import com.privibex.app.ui.activity.OrderCreateActivity;
import com.privibex.app.widget.ImageBanner;
import com.privibex.app.widget.dialog.ShareDialog;

import java.util.ArrayList;

public class HomeTabTwoFragment extends ButterKnifeBase{


    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.imageBanner)
    ImageBanner imageBanner;
    @Bind(R.id.tvWifiTitle)
    TextView tvWifiTitle;
    @Bind(R.id.tvWifiPrice)
    TextView tvWifiPrice;
    @Bind(R.id.tvWifiPurchasePrice)
    TextView tvWifiPurchasePrice;
    @Bind(R.id.tvSaleNum)
    TextView tvSaleNum;

    @Bind(R.id.ivWifiDetailOne)
    ImageView ivWifiDetailOne;
    @Bind(R.id.ivWifiDetailTwo)
    ImageView ivWifiDetailTwo;
    @Bind(R.id.ivWifiDetailThree)
    ImageView ivWifiDetailThree;
    @Bind(R.id.ivWifiDetailFour)
    ImageView ivWifiDetailFour;

    @Bind(R.id.llBuy)
    LinearLayout llBuy;

    /**
     * Holds the latest network data. It is null until a response arrives and is reset after the
     * cached copy is painted, so only fresh data enables share and buy.
     */
    WIFIDataEntity wifiData = null;
    /**
     * Keeps onFragmentVisible from requesting before onCreateBase has bound the views and started
     * its own request.
     */
    private boolean pageCreated;
    // 已用缓存数据排好详情图，之后不再重复设置
    private boolean cacheLoaded;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.fragment_home_tab_two);

        // Cached JSON is parsed into wifiData for the paint, because bindWifiData reads from that
        // field.
        if(!StringUtil.isEmpty(AppPreferences.getInstance().getHomeTabTwoData())){
            wifiData=JSON.parseObject(AppPreferences.getInstance().getHomeTabTwoData(),WIFIDataEntity.class);
            if(wifiData!=null){
                bindWifiData();
                // Set after the paint, so this cached paint still sizes and loads the detail
                // images and the network paint skips them.
                cacheLoaded=true;
                scrollView.setVisibility(View.VISIBLE);
                llBuy.setVisibility(View.VISIBLE);
                wifiData=null;
            }
        }

        // Runs whether or not a cached copy was painted.
        loadWifiData();
        pageCreated=true;
    }

    private void loadWifiData(){

        com.lzy.okhttputils.OkHttpUtils.get(ApiUrl.buildUrl("api/goods/wifi/data"))
                .tag(getActivity()).execute(new JsonCallBack<WIFIDataEntity>(WIFIDataEntity.class) {
            @Override
            public void onSuccessed(boolean isCache, WIFIDataEntity data) {
                if(data!=null){
                    String json= JSON.toJSONString(data);
                    AppPreferences.getInstance().saveHomeTabTwoData(json);
                    wifiData=data;
                    bindWifiData();
                    scrollView.setVisibility(View.VISIBLE);
                    llBuy.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailed(int responseCode, String msg, boolean isCache) {
                // The error message is shown as a tip, and the views stay as they were.
                new TipHelper(getActivity()).setMessage(msg).show();
            }
        });
    }

    /**
     * Needs wifiData and its goods to be non-null. The text fields are refreshed on every call.
     */
    final void bindWifiData(){

        tvWifiTitle.setText(wifiData.getGoods().getTitle());
        tvWifiPrice.setText("￥"+ MoneyFormatter.format(wifiData.getGoods().getReal_price())+"元");
        tvWifiPurchasePrice.setText("原价￥"+MoneyFormatter.format(wifiData.getGoods().getMarket_price())+"元");
        tvSaleNum.setText("已售"+wifiData.getGoods().getSales_volume());
        if(!cacheLoaded){

            // Each detail image fills the screen width, and its height is that width times a fixed
            // number over 750. On a 1080-pixel screen the first image gets 1080*2382/750 = 3430;
            // multiplying first keeps the integer-division loss under one pixel.
            LinearLayout.LayoutParams blOne = (LinearLayout.LayoutParams) ivWifiDetailOne.getLayoutParams();
            blOne.width = DeviceUtils.getScreenWidth(getActivity());
            blOne.height = blOne.width * 2382/750;
            ivWifiDetailOne.setLayoutParams(blOne);

            LinearLayout.LayoutParams blTwo = (LinearLayout.LayoutParams) ivWifiDetailTwo.getLayoutParams();
            blTwo.width = DeviceUtils.getScreenWidth(getActivity());
            blTwo.height = blTwo.width * 2154/750;
            ivWifiDetailTwo.setLayoutParams(blTwo);


            LinearLayout.LayoutParams blThree = (LinearLayout.LayoutParams) ivWifiDetailThree.getLayoutParams();
            blThree.width = DeviceUtils.getScreenWidth(getActivity());
            blThree.height = blThree.width * 2520/750;
            ivWifiDetailThree.setLayoutParams(blThree);

            LinearLayout.LayoutParams blFour = (LinearLayout.LayoutParams) ivWifiDetailFour.getLayoutParams();
            blFour.width = DeviceUtils.getScreenWidth(getActivity());
            blFour.height = blFour.width * 752/750;
            ivWifiDetailFour.setLayoutParams(blFour);

            // Glide loads each drawable by its resource id and shows the shared placeholder until
            // decoding finishes.
            Glide.with(getActivity()).load(Integer.valueOf(R.drawable.wifi_detail_one))
                    .placeholder(R.drawable.wifi_detail_placeholder).into(ivWifiDetailOne);
            Glide.with(getActivity()).load(Integer.valueOf(R.drawable.wifi_detail_two))
                    .placeholder(R.drawable.wifi_detail_placeholder).into(ivWifiDetailTwo);
            Glide.with(getActivity()).load(Integer.valueOf(R.drawable.wifi_detail_three))
                    .placeholder(R.drawable.wifi_detail_placeholder).into(ivWifiDetailThree);
            Glide.with(getActivity()).load(Integer.valueOf(R.drawable.wifi_detail_four))
                    .placeholder(R.drawable.wifi_detail_placeholder).into(ivWifiDetailFour);

        }


        // Runs on every call, including the cached paint, and restarts the banner with the current
        // list.
        showBanner();
    }

    private void showBanner() {
        // Skipped when there is no data or the banner list is empty; getBanner must not return
        // null.
        if(wifiData!= null && wifiData.getGoods().getBanner().size() > 0) {
            ArrayList<BannerEntity> bannerArrayList = new ArrayList<>();
            for (int i = 0; i < wifiData.getGoods().getBanner().size(); i++) {
                BannerEntity bannerEntity = new BannerEntity();
                bannerEntity.setImgUrl(wifiData.getGoods().getBanner().get(i));
                bannerArrayList.add(bannerEntity);
            }
            // With one image, auto-scroll and the page indicator are both off; with two or more,
            // both are on.
            imageBanner.setSource(bannerArrayList)
                    .setAutoScrollEnable(bannerArrayList.size() > 1)
                    .setTransformerClass(BannerTransformer.class)
                    .setIndicatorShow(bannerArrayList.size() > 1)
                    .startScroll();

        }
    }


    /**
     * Taps on ivShare and llBuy both arrive here.
     */
    @OnClick({R.id.ivShare, R.id.llBuy})
    void OnClick(View view){
        // Taps that ClickUtil.isFastClick reports for this view id are ignored.
        if(!ClickUtil.isFastClick(view.getId())){
            switch(view.getId()){
                case R.id.ivShare:
                    // Sharing waits for loaded data, though the shared text and link come from
                    // fixed values rather than from it.
                    if(wifiData!=null){
                        ShareDialog mShareDialog = new ShareDialog(getActivity(), 1793,"");
                        mShareDialog.setShareData("蓝鲸网络",
                                "蓝鲸网络 全民WIFI创业计划 开始啦，买一台WIFI宝贝，赚一辈子广告分红",
                                AppShareInfo.getShareUrl(),null);
                        mShareDialog.show();
                    }
                    break;
                case R.id.llBuy:
                    // Without data, a buy tap requests the data again instead of opening the order
                    // screen.
                    if(wifiData!=null){
                        OrderCreateActivity.start(getActivity());
                    }else{
                        loadWifiData();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Requests again only after creation and only while no network data has arrived, for
        // example after a failed request.
        if(pageCreated && wifiData==null){
            loadWifiData();
        }
    }

    @Override
    protected void onDestroyBase() {
        super.onDestroyBase();
    }
}
