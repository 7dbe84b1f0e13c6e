/*
 * Lets the user choose how to withdraw cash, by bank card or Alipay, and shows the withdrawal fee
 * percentage. On creation the activity first shows the percentage already in UserPreferences, then
 * fetches the fee rule with an HTTP GET, stores the new value and shows it again. Each button
 * opens CashActivity with a type string. A result with request code 770 and RESULT_OK is passed on
 * to this activity's own caller, which `start` opened with code 771, and the activity then closes.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.util.TipHelper;
import com.christain.appbase.widget.TitleBar;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.http.JsonCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现，选择提现方式页面
 */

public class CashRouteActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    TitleBar titleBar;

    @Bind(R.id.tv_fee_percentage)
    TextView tvFeePercentage;

    /**
     * initViews runs before loadFeeRule, so the stored percentage shows at once and is replaced
     * when the request returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_route);
        initViews();
        loadFeeRule();
    }

    private void initViews() {
        titleBar.setTitle("选择提现方式");
        int themeColor= ContextCompat.getColor(this,R.color.app_defalt_bg);
        titleBar.setBackgroundColor(themeColor);
        titleBar.setDividerColor(themeColor);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Uses the stored value as it stands. A stored "0.5" gives the text with 0.5 before the
        // percent sign.
        tvFeePercentage.setText("提现手续费按" + UserPreferences.getInstance().getPercentageOfFee() + "%收取");
    }

    @OnClick({R.id.btn_bank_card, R.id.btn_alipay})
    void OnClick(View view) {
        // A quick repeat tap on the same button id is dropped here, on top of the binder's
        // debouncing.
        if (ClickUtil.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_bank_card:
                // The type string tells CashActivity which route was chosen. The bank-card and
                // Alipay buttons each pass their own value.
                CashActivity.start(this, "type_bankcard");
                break;
            case R.id.btn_alipay:
                CashActivity.start(this, "type_alipay");
                break;
        }
    }

    //活得提现手续费比例
    private void loadFeeRule() {
        // The request is tagged with this activity so the HTTP library can find it by that tag.
        com.lzy.okhttputils.OkHttpUtils
                .get(ApiUrl.buildUrl("api/profit/withdraw_cash/rule"))
                .tag(this)
                .execute(new JsonCallBack<String>(String.class) {
                    @Override
                    public void onSuccessed(boolean useCache, String response) {
                        parseFeeRate(useCache,response);
                    }

                    @Override
                    public void onFailed(int code, String msg, boolean useCache) {
                        // A failed request shows only the library's message. The text keeps the
                        // stored percentage.
                        new TipHelper(CashRouteActivity.this).setMessage(msg).show();
                    }
                });
    }


    /**
     * A missing percentage_of_fee key stores "0", so the text then reads 0%. A body that is not a
     * JSON object goes to the catch block and nothing is saved.
     */
    public void parseFeeRate(boolean useCache, String response) {
        try {
            JSONObject object=new JSONObject(response);
            String fee=object.optString("percentage_of_fee","0");
            UserPreferences.getInstance().savePercentageOfFee(fee);
            // The field is null after the binder's unbind, so a late response only saves the rate
            // and leaves the view alone.
            if (tvFeePercentage!=null){
                // Reads the value back from UserPreferences, so the text always matches what was
                // stored.
                tvFeePercentage.setText("提现手续费按"+UserPreferences.getInstance().getPercentageOfFee()+"%收取");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            new TipHelper(this).setMessage("解析手续费失败").show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 770 closes this page. Any other result leaves the user
        // here to pick again.
        if (resultCode==RESULT_OK&&requestCode==770){
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Opens with request code 771, so the caller can tell this page's OK result apart from others.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CashRouteActivity.class);
        activity.startActivityForResult(intent, 771);
    }
}
