/*
 * Shows the full detail of one advertisement. The ad id comes from saved state or an intent extra,
 * a GET request fetches the detail, and the result either fills a vertical image pager or switches
 * to an error panel. showLoading, showError and showContent each set the visibility of the
 * loading, error, pager and coupon views so that one state shows at a time. After content loads, a
 * background thread bounces the coupon image inside the main layout, sending each position to a
 * Handler with a 15 ms sleep between steps. The bouncing flag starts and stops that thread across
 * pause, resume and the coupon's quiz dialog.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.TipHelper;
import com.lzy.okhttputils.OkHttpUtils;
import com.privibex.app.R;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.entity.AdvDetailEntity;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.media.AppShareInfo;
import com.privibex.app.ui.adapter.ImagePagerAdapter;
import com.privibex.app.widget.dialog.AdvQuizDialog;
import com.privibex.app.widget.dialog.ShareDialog;
import com.privibex.app.widget.verticalviewpager.VerticalViewPager;

public class AdvFullDetailActivity extends BaseActivity {

    @Bind(R.id.rlMain)
    RelativeLayout rlMain;
    @Bind(R.id.llLoading)
    LinearLayout llLoading;
    @Bind(R.id.llError)
    LinearLayout llError;
    @Bind(R.id.ivLogo)
    ImageView ivLogo;
    @Bind(R.id.tvError)
    TextView tvError;
    @Bind(R.id.viewpager)
    VerticalViewPager viewpager;
    @Bind(R.id.iv_coupon)
    ImageView ivCoupon;

    /**
     * Sent as the advertisement query parameter and saved in onSaveInstanceState, so a recreated
     * activity reloads the same ad. It is the empty string when the key is present but holds no
     * value.
     */
    private String advId;
    private Animation pageAnimation;
    private ImagePagerAdapter pagerAdapter;
    /**
     * Null until the first successful load. OnClick and onResume check it before using it.
     */
    AdvDetailEntity detail;

    /**
     * Pixels added to the coupon position on each step. The mover thread negates a step at an
     * edge, so its sign is the current direction.
     */
    int stepX = 4;
    int stepY = 4;
    /**
     * Coupon position inside rlMain, starting at 0,0. Only the mover thread changes it.
     */
    int couponX, couponY;
    /**
     * Doubles as the mover thread's run flag and the guard that keeps startBouncing from starting
     * a second thread; a mover also stops once a newer one has started.
     */
    volatile boolean bouncing;
    /**
     * The most recently started mover. A running thread exits once it sees a different thread
     * here, so a quick stop and restart cannot leave two movers running.
     */
    volatile Thread mover;

    /**
     * Set in populateViews, so it stays null until content has loaded.
     */
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv_full_detail);

        // Saved state takes priority over the intent. Both paths run initData before loadDetail
        // because showContent plays the animation that initData loads.
        if (savedInstanceState != null) {
            advId = savedInstanceState.getString("intent_adv_full_id", "");
            initData();
            loadDetail();
        } else {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("intent_adv_full_id")) {
                Bundle bundle = intent.getExtras();
                advId = bundle.getString("intent_adv_full_id", "");
                initData();
                loadDetail();
            } else {
                // Without an ad id there is nothing to load, so a tip is shown and the activity
                // closes.
                new TipHelper(AdvFullDetailActivity.this).setMessage("页面打开错误").show();
                finish();
            }
        }
    }

    private void initData() {
        pageAnimation = AnimationUtils.loadAnimation(context, R.anim.flip_vertical_in);
        showLoading();
        if (pagerAdapter == null) {
            pagerAdapter = new ImagePagerAdapter(this);
        }
    }

    private void loadDetail() {
        OkHttpUtils.get(ApiUrl.buildUrl("api/advertisements/info"))
                .tag(context)
                .params("advertisement", advId)
                .execute(new JsonCallBack(AdvDetailEntity.class) {
            @Override
            public void onSuccessed(boolean isFromCache, Object obj) {
                onDetailLoaded(isFromCache, (AdvDetailEntity) obj);
            }

            // A null parsed entity is treated the same as onFailed. A non-null one is stored
            // before populateViews, which reads it. isFromCache is not used.
            public void onDetailLoaded(boolean isFromCache, AdvDetailEntity detail) {
                if (detail != null) {
                    AdvFullDetailActivity.this.detail = detail;
                    populateViews();
                    showContent();
                } else {
                    showError();
                }
            }

            @Override
            public void onFailed(int code, String msg, boolean isFromCache) {
                showError();
            }
        });
    }

    /**
     * Runs after every successful load, including reloads. It replaces the adapter's image list
     * and creates a new handler. If a mover is already running, startBouncing returns at once and
     * that thread sends to the new handler, because it reads the field on each step.
     */
    final void populateViews() {
        if (pagerAdapter == null) {
            pagerAdapter = new ImagePagerAdapter(this);
        }
        viewpager.setAdapter(pagerAdapter);
        pagerAdapter.setImageUrls(detail.getMulti_frame_detail());
        pagerAdapter.refresh();

        handler = new AdvFullDetailHandler(this, this);
        startBouncing();
    }

    @OnClick({R.id.ivBack, R.id.tvReload, R.id.tvWeb, R.id.tvShare, R.id.iv_coupon})
    void OnClick(View v) {
        // Rapid repeat taps on the same id are also dropped here.
        if (ClickUtil.isFastClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.iv_coupon:
                // The coupon reacts only while it is bouncing. Clearing the flag stops the mover
                // at its next loop check. Dismissing the quiz calls startBouncing, which resumes
                // from the kept couponX and couponY.
                if (bouncing) {
                    bouncing = false;
                    final AdvQuizDialog quiz = new AdvQuizDialog(context, detail);
                    quiz.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            startBouncing();
                        }
                    });
                    quiz.show();
                }
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvWeb:
                if (detail != null) {
                    CommonTitleWebActivity.startCommonTitleWebActivity(this, "", detail.getRedirect_url());
                }
                break;
            case R.id.tvShare:
                if (detail != null) {
                    ShareDialog shareDialog = new ShareDialog(context, 1792, detail.getId());
                    shareDialog.setShareData(detail.getTitle(), detail.getTitle()+"（分享个广告，有大红包抢哦，不信来试试！） ", AppShareInfo.getShareUrl(detail.getId()), null);
                    shareDialog.show();
                }
                break;
            case R.id.tvReload:
                // Shows the spinner and requests again. The result goes through the same callbacks
                // as the first load.
                showLoading();
                loadDetail();
                break;
        }
    }

    /**
     * Returns if a mover is already running. Otherwise it sets the flag and replaces mover with a
     * new thread, which also makes any older thread still in its sleep exit.
     */
    final void startBouncing() {
        if (bouncing) return;
        bouncing = true;
        // Moves the coupon step by step and reverses direction at the edges of the main layout
        mover = new Thread() {
            @Override
            public void run() {
                while (bouncing && mover == this) {
                    couponX += stepX;
                    couponY += stepY;
                    // The edge test uses the position after the step. For example, with couponX at
                    // 96, a 100 px coupon and a 200 px rlMain, 96+4=100 and 100+100 is at least
                    // 200, so stepX becomes -4 and the next step moves back to 96. The position
                    // past the edge is still sent.
                    if (couponX + ivCoupon.getWidth() >= rlMain.getWidth() || couponX < 0) {
                        stepX = -stepX;
                    }
                    if (couponY + ivCoupon.getHeight() >= rlMain.getHeight() || couponY < 0) {
                        stepY = -stepY;
                    }
                    // Each step sends a what=1 message with the new coordinates under moveX and
                    // moveY. onDestroy removes the pending messages of that kind.
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle data = new Bundle();
                    data.putInt("moveX", couponX);
                    data.putInt("moveY", couponY);
                    msg.setData(data);
                    handler.sendMessage(msg);

                    try {
                        // The sleep paces the steps. An interrupt is only logged, and the loop
                        // goes on checking its flags.
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        mover.start();
    }

    /**
     * Starts the logo spinning again and hides the error panel, the pager and the coupon.
     */
    private void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
        Animation rotateLoadAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
        LinearInterpolator lir = new LinearInterpolator();
        rotateLoadAnimation.setInterpolator(lir);
        ivLogo.startAnimation(rotateLoadAnimation);
        ivLogo.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        viewpager.setVisibility(View.GONE);
        ivCoupon.setVisibility(View.GONE);
    }

    final void showError() {
        llLoading.setVisibility(View.GONE);
        // Stops the spin started in showLoading before the logo is hidden.
        ivLogo.clearAnimation();
        ivLogo.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        tvError.setText("加载广告详情失败");
        viewpager.setVisibility(View.GONE);
        ivCoupon.setVisibility(View.GONE);
    }

    final void showContent() {
        llLoading.setVisibility(View.GONE);
        ivLogo.clearAnimation();
        ivLogo.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
        viewpager.setVisibility(View.VISIBLE);
        ivCoupon.setVisibility(View.VISIBLE);

        // The flip-in animation loaded in initData plays each time content is shown.
        viewpager.startAnimation(pageAnimation);
    }

    /**
     * Stores the id under the same key that onCreate reads.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, AdvFullDetailActivity.class);
        intent.putExtra("intent_adv_full_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("intent_adv_full_id", advId);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag ends the mover thread. detail and handler are kept so that onResume
        // can restart bouncing.
        if (bouncing) bouncing = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts only once a detail exists, because before that handler is null and the mover
        // would have nowhere to send positions.
        if (detail != null) {
            if (!bouncing) startBouncing();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops queued position messages so none are handled after the activity is destroyed.
            handler.removeMessages(1);
        }
    }
}
