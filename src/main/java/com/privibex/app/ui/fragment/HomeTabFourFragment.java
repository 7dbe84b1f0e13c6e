/*
 * Shows the signed-in user's profile tab: avatar, level, nickname, phone, formatted balance and an
 * optional system broadcast, all read from UserPreferences and AppPreferences. onCreateBase sets
 * the layout, registers on the event bus and fills the views; a UserInfoChangedEvent refills them,
 * and onFragmentDestroy unregisters. On each resume the broadcast is fetched until one response
 * parses, with contentLoaded shared between the resume hook and the request callbacks. Taps go
 * through one OnClick switch that opens other screens, a share dialog or a logout confirmation,
 * which ends by clearing user data and returning to login.
 */
package com.privibex.app.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.util.AppManager;
import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.StringUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.christain.appbase.widget.flycodialog.animation.enter.DialogEnterAnimation;
import com.christain.appbase.widget.flycodialog.animation.exit.DialogExitAnimation;
import com.christain.appbase.widget.flycodialog.dialog.listener.DialogButtonListener;
import com.christain.appbase.widget.flycodialog.dialog.widget.ChoiceDialog;
import com.christain.appbase.widget.roundview.RoundTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.AppPreferences;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.ButterKnifeBase;
import com.privibex.app.event.UserInfoChangedEvent;
import com.privibex.app.http.DialogCallback;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.media.AppShareInfo;
import com.privibex.app.media.ImageLoader;
import com.privibex.app.media.MoneyFormatter;
import com.privibex.app.ui.activity.ApprenticeActivity;
import com.privibex.app.ui.activity.CommonWebActivity;
import com.privibex.app.ui.activity.MyFollowerActivity;
import com.privibex.app.ui.activity.MyMasterActivity;
import com.privibex.app.ui.activity.MyOrderListActivity;
import com.privibex.app.ui.activity.MyWalletActivity;
import com.privibex.app.ui.activity.PublishAdvMissionActivity;
import com.privibex.app.ui.activity.SettingActivity;
import com.privibex.app.ui.activity.UserInfoActivity;
import com.privibex.app.ui.activity.VIPInfoActivity;
import com.privibex.app.widget.CropCircleTransformation;
import com.privibex.app.widget.dialog.ShareDialog;

import de.greenrobot.event.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeTabFourFragment extends ButterKnifeBase {

    @Bind(R.id.tl_head)
    TitleBar titleBar;

    @Bind(R.id.iv_my_user_icon)
    ImageView ivUserIcon;

    @Bind(R.id.tv_level)
    RoundTextView tvUserLevel;

    @Bind(R.id.rl_username)
    RelativeLayout rlUserName;

    @Bind(R.id.tv_user_name)
    TextView tvUserName;

    @Bind(R.id.tv_my_user_phone)
    TextView tvPhoneNum;

    @Bind(R.id.tv_my_amount)
    TextView tvMyAmount;

    @Bind(R.id.tv_system_tip)
    TextView tvSystemTip;

    // set once the broadcast was loaded, so it is not requested again on resume
    boolean contentLoaded = false;

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // The layout is set before initTitleBar and refreshUserInfo, which both read the bound
        // views.
        setContentLayout(R.layout.home_main_tab_four_fragment);
        // Registration is paired with the unregister in onFragmentDestroy; onEvent only receives
        // events between the two.
        EventBusHolder.getBus().register(this);
        initTitleBar();
        refreshUserInfo();
    }

    private void initTitleBar(){
        titleBar.setTitle("");
        titleBar.setLeftVisible(false);
        // The same color goes to background and divider so the divider does not show against the
        // bar.
        int statusColor = ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark);
        titleBar.setBackgroundColor(statusColor);
        titleBar.setDividerColor(statusColor);
    }

    private void refreshUserInfo() {
        // The avatar is loaded with default_avatar as the fallback resource and cropped to a
        // circle.
        ImageLoader.load(getActivity(), ivUserIcon, UserPreferences.getInstance().getAvatar(), R.mipmap.default_avatar, DiskCacheStrategy.ALL, new CropCircleTransformation(getActivity()));
        tvUserLevel.setText(UserPreferences.getInstance().getLevelName());
        // An empty nickname hides the row with INVISIBLE, which keeps its space so the layout does
        // not shift; tvUserName then keeps whatever text it had.
        if (StringUtil.isEmpty(UserPreferences.getInstance().getNickName())) {
            rlUserName.setVisibility(View.INVISIBLE);
        } else {
            rlUserName.setVisibility(View.VISIBLE);
            tvUserName.setText(UserPreferences.getInstance().getNickName());
        }
        tvPhoneNum.setText(UserPreferences.getInstance().getMobile());

        // parseDouble throws on a null or non-numeric balance; catching Exception covers both, so
        // tvMyAmount keeps its previous text and a tip is shown instead. For "12.5",
        // MoneyFormatter.format(12.5) is shown after the ￥ sign.
        try {
            double accountBalance = Double.parseDouble(UserPreferences.getInstance().getAccountBalance());
            tvMyAmount.setText("￥" + MoneyFormatter.format(accountBalance));
        }catch (Exception e){
            e.printStackTrace();
            new TipHelper(getActivity()).setMessage("账户资金数据错误").show();
        }

        // This shows the cached broadcast at once; a fresh one replaces it when loadBroadcast
        // succeeds.
        showSystemTip();
    }

    /**
     * Called from both refreshUserInfo and the broadcast callback. GONE removes the line's space
     * entirely when no tip is stored.
     */
    final void showSystemTip(){
        String systemTip = AppPreferences.getInstance().getSystemTip();
        if (!StringUtil.isEmpty(systemTip)){
            tvSystemTip.setVisibility(View.VISIBLE);
            tvSystemTip.setText("系统广播：" + systemTip);
        }else{
            tvSystemTip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_user_shard_friends,R.id.iv_my_user_icon,R.id.tv_user_name,R.id.tv_level,R.id.tv_my_amount,R.id.ll_my_amount,R.id.ll_my_order,
            R.id.ll_my_master,R.id.ll_my_follower,R.id.ll_my_publish_adv,R.id.ll_my_apprentice,R.id.ll_my_help,R.id.ll_my_setting,R.id.ll_logout})
    void OnClick(View view) {
        // The id-keyed fast-click check comes on top of the listener's own debouncing, so a
        // repeated tap on the same view is dropped before any screen opens.
        if (ClickUtil.isFastClick(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.ll_user_shard_friends:
                final ShareDialog shareDialog = new ShareDialog(getActivity(), 1794, "");
                // The share text names the user by nickname, falling back to the mobile number
                // when the nickname is empty.
                String userName = StringUtil.isEmpty(UserPreferences.getInstance().getNickName()) ?
                        UserPreferences.getInstance().getMobile() : UserPreferences.getInstance().getNickName();
                String shareContent = "我是" + userName + "，我正在时速无线App抢红包赚钱！赶快一起加入赚钱吧！";
                shareDialog.setShareData("时速无线", shareContent, AppShareInfo.getShareUrl(), null);
                shareDialog.show();
                break;
            // The avatar and the name both fall through to the user-info screen.
            case R.id.iv_my_user_icon:
            case R.id.tv_user_name:
                UserInfoActivity.start(getActivity());
                break;
            case R.id.tv_level:
                VIPInfoActivity.start(getActivity());
                break;
            // The amount text and its row both open the wallet.
            case R.id.tv_my_amount:
            case R.id.ll_my_amount:
                MyWalletActivity.start(getActivity());
                break;
            case R.id.ll_my_order:
                MyOrderListActivity.start(getActivity());
                break;
            case R.id.ll_my_master:
                MyMasterActivity.start(getActivity());
                break;
            case R.id.ll_my_follower:
                MyFollowerActivity.start(getActivity());
                break;
            case R.id.ll_my_publish_adv:
                PublishAdvMissionActivity.start(getActivity());
                break;
            case R.id.ll_my_apprentice:
                ApprenticeActivity.start(getActivity());
                break;
            case R.id.ll_my_help:
                // The help page opens in the shared web screen with an empty title.
                CommonWebActivity.startCommonWebActivity(getActivity(), "", ApiUrl.buildUrl("wap/help"));
                break;
            case R.id.ll_my_setting:
                SettingActivity.start(getActivity());
                break;
            case R.id.ll_logout:
                showLogoutDialog();
                break;
            // Ids not listed in the @OnClick annotation land here and do nothing.
            default:
                break;
        }
    }

    private void loadBroadcast(){
        // The request is tagged with this fragment so it can be found by tag later.
        OkHttpUtils.get(ApiUrl.buildUrl("api/broadcast"))
                .tag(this)
                .execute(new JsonCallBack<String>(String.class){
                    @Override
                    public void onSuccessed(boolean fromCache, String data) {
                        parseBroadcast(fromCache, data);
                    }

                    void parseBroadcast(boolean fromCache, String data){
                        try {
                            JSONObject result = new JSONObject(data);
                            // A missing content key yields "", which is saved and hides the tip,
                            // and still counts as loaded.
                            String content = result.optString("content", "");
                            AppPreferences.getInstance().saveSystemTip(content);
                            showSystemTip();

                            contentLoaded = true;
                        } catch (JSONException e) {
                            e.printStackTrace();

                            // A body that is not a JSON object leaves the flag false, so the next
                            // resume requests the broadcast again.
                            contentLoaded = false;
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, boolean fromCache) {
                        // A failed request also leaves the flag false, so the broadcast is retried
                        // on the next resume.
                        contentLoaded = false;
                    }
                });
    }

    @Subscribe
    public void onEvent(UserInfoChangedEvent event) {
        // The event can arrive while the fragment is detached or before its views are bound;
        // refreshUserInfo needs both the activity and the views.
        if (getActivity() != null && ivUserIcon != null) {
            refreshUserInfo();
        }
    }

    private void showLogoutDialog() {
        final ChoiceDialog dialog = new ChoiceDialog(getActivity());
        // The two button labels match, in order, the two listeners given to setButtonListeners
        // below.
        dialog.content("是否退出登录？")
                .style(1)
                .titleTextSize(18.0f)
                .cornerRadius(5.0f)
                .btnText(new String[]{"取消", "确定"})
                .btnTextSize(new float[]{16.0f})
                .contentTextColor(ContextCompat.getColor(getActivity(), R.color.sky_blue))
                .contentTextSize(15.5f)
                .widthScale(0.7f)
                .showAnim(new DialogEnterAnimation())
                .dismissAnim(new DialogExitAnimation());
        dialog.show();
        // The first listener, for the cancel button, only closes the dialog; the second closes it
        // and starts the logout request.
        dialog.setButtonListeners(new DialogButtonListener() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                new DialogButtonListener() {
                    @Override
                    public void onBtnClick() {
                        // The dialog is closed with dismissImmediately before logout starts the
                        // request.
                        dialog.dismissImmediately();
                        logout();
                    }
                });
    }

    final void logout() {
        OkHttpUtils.get(ApiUrl.buildUrl("api/user/logout"))
                .execute(new DialogCallback<String>(getActivity(), String.class) {
                    @Override
                    public void onSuccessed(boolean fromCache, String data) {
                        onLogoutSucceeded(fromCache, data);
                    }

                    public void onLogoutSucceeded(boolean fromCache, String data) {
                        // On success, stored user data and all persisted cookies are removed
                        // before the app returns to the login screen.
                        UserPreferences.getInstance().clear();
                        final com.lzy.okhttputils.cookie.store.PersistentCookieStore cookieStore = new com.lzy.okhttputils.cookie.store.PersistentCookieStore();
                        cookieStore.removeAll();

                        AppManager.getInstance().exitToLogin(getActivity());
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, boolean fromCache) {
                        // Logout happens locally even when the server call fails; on this path the
                        // stored cookies are not removed.
                        UserPreferences.getInstance().clear();
                        AppManager.getInstance().exitToLogin(getActivity());
                    }
                });
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Each resume retries until one response has parsed, after which resumes make no further
        // request.
        if (!contentLoaded){
            loadBroadcast();
        }
    }

    @Override
    protected void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Without this the bus would keep a reference to the destroyed fragment and keep
        // delivering events to it.
        EventBusHolder.getBus().unregister(this);
    }
}
