/*
 * Shows one advertisement's detail page and its quiz. onCreate reads the ad id from the launching
 * intent, shows a loading state and fetches the detail with a GET request. On success the entity
 * fills the header, the coupon figures, the HTML body, the question list and a grid of answer
 * buttons. On a null entity or a failure the error view appears, and its reload button fetches
 * again. The user picks an answer in the grid and submits it by POST, and the returned amount
 * appears in a dialog. While the page scrolls, the title bar fades in over the cover image.
 * Loading, error and content are exclusive states that only showLoading, showError and showContent
 * switch between.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.DeviceUtils;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.adapter.CommonAdapter;
import com.christain.appbase.widget.adapter.holder.ViewHolder;
import com.christain.appbase.widget.roundview.RoundTextView;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.privibex.app.R;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.entity.AdvDetailEntity;
import com.privibex.app.http.DialogCallback;
import com.privibex.app.http.JsonCallBack;
import com.privibex.app.media.AppShareInfo;
import com.privibex.app.media.ImageLoader;
import com.privibex.app.media.MoneyFormatter;
import com.privibex.app.widget.NoScrollGridView;
import com.privibex.app.widget.NoScrollListView;
import com.privibex.app.widget.dialog.AmountDialog;
import com.privibex.app.widget.dialog.ShareDialog;
import com.privibex.app.widget.htmltextview.HtmlTextNode;
import com.privibex.app.widget.htmltextview.HtmlTextView;
import com.privibex.app.widget.scrolltitlefade.FadeTitleBar;
import com.privibex.app.widget.scrolltitlefade.ScrollFadeListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvDetailActivity extends BaseActivity {

    /**
     * Extra key shared by launch, which writes the ad id, and onCreate, which requires it.
     */
    private final static String INTENT_AD_ID = "intent_adv_id";

    /**
     * These fields are package-private so that the binder in the same package can assign them
     * directly.
     */
    @Bind(R.id.ll_loading) LinearLayout llLoading;
    @Bind(R.id.ll_error) LinearLayout llError;
    @Bind(R.id.iv_logo) ImageView ivLogo;
    @Bind(R.id.titleBar) FadeTitleBar titleBar;
    @Bind(R.id.iv_back) ImageView ivBack;
    @Bind(R.id.tv_titleBar_title) TextView tvTitleBarTitle;
    @Bind(R.id.iv_image) ImageView ivImage;
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.fl_image) FrameLayout flImage;
    @Bind(R.id.tv_couponTotalAmount) TextView tvCouponTotalAmount;
    @Bind(R.id.tv_couponTotalNum) TextView tvCouponTotalNum;
    @Bind(R.id.tv_couponLeaveNum) TextView tvCouponLeaveNum;
    @Bind(R.id.tv_advContent) HtmlTextView tvAdvContent;
    @Bind(R.id.tv_advQuestionTitle) TextView tvAdvQuestionTitle;
    @Bind(R.id.lv_advQuestion) NoScrollListView lvAdvQuestion;
    @Bind(R.id.gv_advAnswer) NoScrollGridView gvAdvAnswer;
    @Bind(R.id.scrollView) ScrollView scrollView;
    @Bind(R.id.tv_commitAnswer) TextView tvCommitAnswer;

    private Animation contentAnimation;
    /**
     * Empty when the extra holds no string; it is used as-is in both the GET parameter and the
     * POST path.
     */
    private String advId;
    /**
     * Null until the first successful load. The link and share branches of onClick check it, and
     * commitAnswer relies on an answer having been selected from its list.
     */
    AdvDetailEntity advDetail;
    /**
     * titleShown and backIconDark remember what the fade listener last applied, so views change
     * only when the alpha crosses a threshold and not on every scroll event.
     */
    boolean titleShown;
    boolean backIconDark;
    /**
     * -1 means no answer is chosen. onClick refuses to submit while it is negative, and the answer
     * grid highlights the position equal to it.
     */
    int selectedIndex = -1;
    CommonAdapter<AdvDetailEntity.AnswerEntity> answerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adv_detail);
        Intent intent = getIntent();
        // A missing intent or extra ends the activity after a tip; the else branch keeps
        // setupViews and loadDetail from running against no id.
        if (intent==null || !intent.hasExtra(INTENT_AD_ID)){
            new TipHelper(this)
                    .setMessage("页面打开错误")
                    .show();
            finish();
        } else {
            // getString falls back to the empty string when the stored value is absent or null.
            advId = intent.getExtras().getString(INTENT_AD_ID, "");
            setupViews();
            loadDetail();
        }
    }


    private void setupViews() {
        // Loaded once here and replayed by showContent on every successful load, including after a
        // reload.
        contentAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in);
        // Must run after setContentView, because the bound views are already shown or hidden here.
        showLoading();
        // cover image height follows the screen width
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flImage.getLayoutParams();
        layoutParams.width = DeviceUtils.getScreenWidth(context);
        // The cover keeps a fixed aspect ratio: a 1080 px screen gives 1080 * 0.48 = 518.4,
        // truncated to a height of 518 px.
        layoutParams.height = (int) (layoutParams.width * 0.48);
        flImage.setLayoutParams(layoutParams);
        // the title bar is taller when drawn under the status bar
        if (!hasKitKat()) {
            // The offset is the cover height minus the bar height. With a 518 px cover and 47 dp
            // at density 3 (141 px), it comes to 377 px of scroll.
            titleBar.setTitleOffset(true, 0, layoutParams.height - DeviceUtils.dp2px(context, 47));
        } else {
            titleBar.setTitleOffset(true, 0, layoutParams.height - DeviceUtils.dp2px(context, 70));
        }
        // Hidden until showDetail makes it visible, so it does not appear over the loading or
        // error views.
        titleBar.setVisibility(View.GONE);
        titleBar.setOnAlphaChangeListener(new ScrollFadeListener() {
            @Override
            public void onFadeChanged(int mAlpha) {
                // Full opacity (255) shows the title and the dark back icon once. Alpha from 11 to
                // 254 keeps the dark icon but hides the title. Alpha of 10 or less switches back
                // to the white icon, e.g. alpha 5 gives white and no title, alpha 100 gives dark
                // and no title.
                if (mAlpha == 255) {
                    if (!titleShown) {
                        titleShown = true;
                        backIconDark = true;
                        tvTitleBarTitle.setVisibility(View.VISIBLE);
                        ivBack.setImageResource(R.mipmap.ic_back_dark);
                    }
                } else {
                    if (mAlpha > 10) {
                        if (!backIconDark) {
                            backIconDark = true;
                            ivBack.setImageResource(R.mipmap.ic_back_dark);
                        }
                    } else {
                        if (backIconDark) {
                            backIconDark = false;
                            ivBack.setImageResource(R.mipmap.ic_back_white);
                        }
                    }
                    if (titleShown) {
                        titleShown = false;
                        tvTitleBarTitle.setVisibility(View.GONE);
                    }
                }

            }
        });
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The background colour is set again before each alpha update, and the bar is then
                // driven by the current vertical scroll offset.
                titleBar.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary_in));
                titleBar.setAlphaByScroll(scrollView.getScrollY());
            }
        });
    }

    private void loadDetail() {
        // rich_text_detail=1 requests the HTML body that showDetail passes to
        // tvAdvContent.setHtml.
        OkHttpUtils.get(ApiUrl.buildUrl("api/advertisements/info"))
                .tag(context)
                .params("advertisement", advId)
                .params("rich_text_detail", "1")
                .execute(new JsonCallBack<AdvDetailEntity>(AdvDetailEntity.class) {
                    @Override
                    public void onSuccessed(boolean isFormCache, AdvDetailEntity entity) {
                        handleEntity(isFormCache, entity);
                    }

                    // A null entity counts as a failure and leads to the error view with its
                    // reload button. Whether the result came from cache is ignored.
                    public void handleEntity(boolean isFormCache, AdvDetailEntity entity){
                        if(entity != null) {
                            advDetail = entity;
                            showDetail();
                            showContent();
                        } else {
                            showError();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg, boolean isFromCache) {
                        showError();
                    }
                });
    }

    /**
     * Requires advDetail to be non-null; it is only called after handleEntity stores a non-null
     * entity. The title bar title is filled but stays hidden until the fade listener reports full
     * opacity.
     */
    final void showDetail(){
        titleBar.setVisibility(View.VISIBLE);
        tvTitleBarTitle.setVisibility(View.GONE);
        tvTitleBarTitle.setText(advDetail.getTitle());
        tvTitle.setText(advDetail.getTitle());
        ImageLoader.load(this, ivImage, advDetail.getCover_url(), R.mipmap.ic_holder_img, DiskCacheStrategy.ALL);
        tvCouponTotalAmount.setText(MoneyFormatter.format(advDetail.getTotal_fee(), 2, "0.00") + "元");
        tvCouponTotalNum.setText(advDetail.getTotal_count()+"个红包");
        // A positive remaining count shows how many packets are left; zero or less shows that they
        // have all been taken.
        if(advDetail.getRest_of_total()>0) {
            tvCouponLeaveNum.setText("还剩"+advDetail.getRest_of_total()+"个红包");
        } else {
            tvCouponLeaveNum.setText("红包已被抢完了");
        }
        tvAdvContent.setHtml(advDetail.getRich_text_detail(),new HtmlTextNode());
        tvAdvQuestionTitle.setText(advDetail.getQuestion());
        // Both adapters get the same answers list. The list shows each option letter followed by a
        // dot and its text, and the grid shows only the letter as a selectable button, so grid
        // positions index the same answers.
        CommonAdapter<AdvDetailEntity.AnswerEntity> questionAdapter = new CommonAdapter<AdvDetailEntity.AnswerEntity>(R.layout.xui_item_advquestion) {
            @Override
            protected void convert(ViewHolder holder, int position, AdvDetailEntity.AnswerEntity answerEntity) {
                TextView tvOption = (TextView) holder.getView(R.id.tv_option);
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                tvOption.setText(answerEntity.getOption()+".");
                tvContent.setText(answerEntity.getContent());
            }
        };
        questionAdapter.setData(advDetail.getAnswers());
        lvAdvQuestion.setAdapter(questionAdapter);
        answerAdapter= new CommonAdapter<AdvDetailEntity.AnswerEntity>(R.layout.xui_item_tabbutton_select) {
            @Override
            protected void convert(ViewHolder holder, int position, AdvDetailEntity.AnswerEntity answerEntity) {
                RoundTextView tbAnswer = (RoundTextView) holder.getView(R.id.tb_answer);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tbAnswer.getLayoutParams();
                // The 36 dp height is applied on every bind, so recycled convert views get it as
                // well.
                params.height = DeviceUtils.dp2px(context, 36);
                tbAnswer.setLayoutParams(params);

                tbAnswer.setText(answerEntity.getOption());

                // The selected position draws its stroke and text in the primary colour; every
                // other position uses the grey stroke and text. The row's click listener is
                // rebuilt with its current position on each bind.
                if(position!=selectedIndex) {
                    tbAnswer.getDelegate().setStrokeColor(Color.parseColor("#FF979797"));
                    tbAnswer.setTextColor(Color.parseColor("#FF535353"));
                } else {
                    int defaultColor = ContextCompat.getColor(context, R.color.colorPrimary_in);
                    tbAnswer.getDelegate().setStrokeColor(defaultColor);
                    tbAnswer.setTextColor(defaultColor);
                }
                holder.getConvertView().setOnClickListener(new AdvDetailTabListener(AdvDetailActivity.this, position));
            }
        };

        answerAdapter.setData(advDetail.getAnswers());
        gvAdvAnswer.setAdapter(answerAdapter);
    }


    @OnClick({R.id.iv_back, R.id.btn_reloadData, R.id.tv_web_link, R.id.tv_web_link_bottom,
            R.id.tv_share, R.id.tv_share_bottom, R.id.tv_commitAnswer})
    void onClick(View view){
        // Any click that ClickUtil flags as too fast for this view id is dropped before the switch
        // runs.
        if(ClickUtil.isFastClick(view.getId())) return;
        switch (view.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_reloadData:
                showLoading();
                loadDetail();
                break;
            case R.id.tv_web_link:
            case R.id.tv_web_link_bottom:
                // Redirect and share need the loaded entity, so taps made before a successful load
                // do nothing.
                if(advDetail!=null) {
                    CommonTitleWebActivity.startCommonTitleWebActivity(AdvDetailActivity.this, "", advDetail.getRedirect_url());
                }
                break;
            case R.id.tv_share:
            case R.id.tv_share_bottom:
                if(advDetail!=null) {
                    ShareDialog shareDialog = new ShareDialog(context, 1792, advDetail.getId());
                    shareDialog.setShareData(advDetail.getTitle(),
                            advDetail.getTitle() + "（分享个广告，有大红包抢哦，不信来试试！） ",
                            AppShareInfo.getShareUrl(advDetail.getId()), null);
                    shareDialog.show();
                }
                break;
            case R.id.tv_commitAnswer:
                // Submitting needs a selection. The button is then made unclickable so a second
                // submit cannot start, and both callbacks of commitAnswer make it clickable again.
                if(selectedIndex<0){
                    TipDialog("请选择一个答案");
                    break;
                }
                tvCommitAnswer.setClickable(false);
                commitAnswer();
                break;
        }
    }

    private void commitAnswer() {
        // Sends the option letter of the answer at selectedIndex. The index is valid because the
        // grid showing the choices uses this same answers list.
        PostRequest request = OkHttpUtils.post(ApiUrl.buildUrl("api/advertisements/"+advId+"/answer"))
                .tag(this)
                .params("right_option", advDetail.getAnswers().get(selectedIndex).getOption());
        request.execute(new DialogCallback<String>(this, String.class) {
            @Override
            public void onSuccessed(boolean isFormCache, String back) {
                showAmount(isFormCache, back);
            }

            public void showAmount(boolean isFormCache, String back) {
                try {
                    // amount defaults to 0 when the key is missing. A body that is not JSON is
                    // only logged and shows no dialog, but the button is still re-enabled.
                    JSONObject jsonObject = new JSONObject(back);
                    double amount = jsonObject.optDouble("amount", 0D);
                    AmountDialog dialog = new AmountDialog(context, amount);
                    dialog.show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                tvCommitAnswer.setClickable(true);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, boolean isFromCache) {
                // The server's error message is shown as a tip, and the button is unlocked so the
                // user can try again.
                TipDialog(errorMsg);
                tvCommitAnswer.setClickable(true);
            }
        });
    }

    private void showLoading(){
        llLoading.setVisibility(View.VISIBLE);
        // The linear interpolator keeps the logo spinning at a constant speed. showError and
        // showContent clear this animation when they hide the loading view.
        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        ivLogo.startAnimation(rotate);
        ivLogo.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
    }

    final void showError(){
        llLoading.setVisibility(View.GONE);
        ivLogo.clearAnimation();
        ivLogo.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    final void showContent() {
        llLoading.setVisibility(View.GONE);
        ivLogo.clearAnimation();
        ivLogo.setVisibility(View.GONE);
        llError.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        scrollView.startAnimation(contentAnimation);
    }


    /**
     * Every caller should enter through here, because onCreate finishes immediately when the id
     * extra is missing.
     */
    public static void launch(Context context, String advId) {
        Intent intent = new Intent(context, AdvDetailActivity.class);
        intent.putExtra(INTENT_AD_ID, advId);
        context.startActivity(intent);
    }

}
