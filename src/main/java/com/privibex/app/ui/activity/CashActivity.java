/*
 * Lets the user withdraw account balance to a bank card or an Alipay account, chosen by a
 * cash-type string passed in by start or restored from saved state. onCreate reads that type, and
 * setupCashType shows the matching form, attaches the amount watcher and fills balance and contact
 * fields from UserPreferences. Tapping the submit button validates the fields in order, builds
 * HttpParams and shows a confirmation dialog. Only a confirm there posts the request. Success
 * returns RESULT_OK to the caller, and failure shows the server message. The submit button is
 * disabled while the dialog is open and re-enabled when it closes or the request fails.
 */
package com.privibex.app.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.lzy.okhttputils.model.HttpParams;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.api.ApiUrl;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.http.DialogCallback;
import com.privibex.app.media.MoneyFormatter;
import com.tendcloud.tenddata.TCAgent;

import java.text.DecimalFormat;

/**
 *<p>提现类</p>
 *<p>继承了${@link BaseActivity}</p>
 */
public class CashActivity extends BaseActivity {

    @Bind(R.id.title_bar) TitleBar titleBar;

    @Bind(R.id.tv_balance) TextView tvBalance;
    @Bind(R.id.tv_available_cash) TextView tvAvailableCash;

    @Bind(R.id.et_cash_amount) EditText etCashAmount;

    @Bind(R.id.et_contact_mobile) EditText etContactMobile;
    @Bind(R.id.et_note) EditText etNote;

    @Bind(R.id.et_bankcard_user_name) EditText etBankcardUserName;
    @Bind(R.id.et_bankcard_bank_name) EditText etBankcardBankName;
    @Bind(R.id.et_bankcard_branch_name) EditText etBankcardBranchName;
    @Bind(R.id.et_bankcard_bank_number) EditText etBankcardBankNumber;
    @Bind(R.id.ll_bankcard_cash) LinearLayout llBankcardCash;

    @Bind(R.id.et_alipay_user_name) EditText etAlipayUserName;
    @Bind(R.id.et_alipay_account) EditText etAlipayAccount;
    @Bind(R.id.ll_alipay_cash) LinearLayout llAlipayCash;

    @Bind(R.id.tv_fee_percentage) TextView tvFeePercentage;
    @Bind(R.id.tv_sure_cash) RoundTextView tvSureCash;

    /**
     * Either "type_alipay" or another value; it picks which form is shown and which parameter set
     * submitWithdraw builds, and it is saved across recreation.
     */
    private String cashType;
    /**
     * Parsed from the stored account balance string; stays 0 if parsing fails.
     */
    private double balance;//余额
    /**
     * 可以提现余额
     */
    double availableBalance;//可以提现余额

    /**
     * A restored bundle takes precedence over the intent, so the type survives process recreation
     * without re-reading the launching intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cash);

        if (savedInstanceState != null){
            this.cashType = savedInstanceState.getString("intent_cash_type");
            setupCashType();
        }else {
            Intent intent = getIntent();
            // Without the extra there is nothing to show, so the screen reports an error and
            // closes at once.
            if (intent == null || !intent.hasExtra("intent_cash_type")){
                new TipHelper(this).setMessage("页面打开错误").show();
                finish();
            }else {
                this.cashType = intent.getExtras().getString("intent_cash_type", "");
                setupCashType();
            }
        }
    }

    /**
     * 提现方法
     */
    private void setupCashType(){
        // An empty type also ends the screen, in the else branch below.
        if (!StringUtil.isEmpty(cashType)){
            // Only the exact value "type_alipay" shows the Alipay form; any other non-empty value
            // shows the bank-card form.
            if (cashType.equals("type_alipay")){
                titleBar.setTitle("支付宝提现");
                llAlipayCash.setVisibility(View.VISIBLE);
                llBankcardCash.setVisibility(View.GONE);
            }else {
                titleBar.setTitle("银行卡提现");
                llBankcardCash.setVisibility(View.VISIBLE);
                llAlipayCash.setVisibility(View.GONE);
            }
            titleBar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            etCashAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text and a lone "." are left as they are so the user can keep typing a
                    // decimal such as ".5".
                    String temp = s.toString();
                    if ("".equals(temp) || ".".equals(temp))
                        return;

                    double amount = 0;
                    try {
                        // If parsing fails, amount stays 0, so the cap below is skipped while the
                        // decimal trimming still runs.
                        amount = Double.valueOf(temp);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    DecimalFormat df = new DecimalFormat("0.00");
                    // Entering more than the available balance replaces the text with the balance
                    // in two-decimal form. With 100.5 available, typing 200 becomes "100.50". That
                    // setText fires this watcher again with the capped value.
                    if (amount > availableBalance){
                        etCashAmount.setText(df.format(availableBalance));
                        new TipHelper(CashActivity.this).setMessage("您最多可提现" + availableBalance + "元").show();
                    }

                    // 最多保留两位小数，并把光标移到末尾
                    int posDot = temp.indexOf(".");
                    if (posDot >= 0) {
                        // Removes the third decimal digit. For "12.345", posDot is 2 and 6-2-1 = 3
                        // digits follow the dot, so delete(5,6) leaves "12.34". One character is
                        // removed per change, and typing adds one at a time.
                        if (temp.length() - posDot - 1 > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }

                        CharSequence text = etCashAmount.getText();
                        // The cursor is moved to the end so that later keystrokes append after the
                        // trimmed or capped text.
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable)text;
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                }
            });

            // Runs after the listener is attached, so the available balance is set before the user
            // can type an amount.
            loadUserInfo();
        }else {
            new TipHelper(this).setMessage("页面信息错误，请重新提现").show();
            finish();
        }
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        etContactMobile.setText(UserPreferences.getInstance().getMobile());

        // A malformed stored balance shows a tip and leaves balance at its previous value, 0 on
        // first load.
        try {
            balance = Double.parseDouble(UserPreferences.getInstance().getAccountBalance());
        } catch (Exception e){
            e.printStackTrace();
            new TipHelper(this).setMessage("账户余额错误").show();
        }

        String balanceStr = "￥" + MoneyFormatter.format(balance);
        tvBalance.setText(balanceStr);

        // The withdrawable amount equals the full balance here, and it is the upper bound the
        // amount watcher enforces.
        availableBalance = balance;
        // This local String shadows the field of the same name, so the field must be read through
        // this.
        String availableBalance = "￥" + MoneyFormatter.format(this.availableBalance);
        tvAvailableCash.setText(availableBalance);
        // The fee percentage is only displayed; no amount here is adjusted by it.
        tvFeePercentage.setText("提现手续费为" + UserPreferences.getInstance().getPercentageOfFee() +"%");
    }

    @OnClick({R.id.tv_sure_cash})
    void OnClick(View v) {
        // Repeated taps on the same view id in quick succession are dropped, so one tap cannot
        // open two confirmation dialogs.
        if (ClickUtil.isFastClick(v.getId())){
            return;
        }

        switch (v.getId()){
            case R.id.tv_sure_cash:
                submitWithdraw();
                break;

            default:
                break;
        }
    }

    /**
     * 检测提交提现金额
     */
    private void submitWithdraw(){
        // Each check shows a tip dialog and returns on the first failure, so the user sees only
        // one problem at a time, in field order.
        String sAmount = etCashAmount.getText().toString().trim();
        if (StringUtil.isEmpty(sAmount)){
            TipDialog("请输入提现金额");
            return;
        }

        String contact_mobile = etContactMobile.getText().toString().trim();
        if (StringUtil.isEmpty(contact_mobile)){
            TipDialog("请输入联系电话");
            return;
        }else if (contact_mobile.length() != 11){
            TipDialog("请输入正确的联系电话");
            return;
        }

        String note = etNote.getText().toString().trim();
        // Only "type_bankcard" takes the bank path, and every other type value is validated and
        // sent as an Alipay withdrawal.
        if (cashType.equals("type_bankcard")) {
            String user_name = etBankcardUserName.getText().toString().trim();
            if (StringUtil.isEmpty(user_name)){
                TipDialog("请输入开户人姓名");
                return;
            }else if (user_name.length() < 2){
                TipDialog("开户人姓名最短为两个字");
                return;
            }

            String bank_name = etBankcardBankName.getText().toString().trim();
            if (StringUtil.isEmpty(bank_name)){
                TipDialog("请输入开户行");
                return;
            }else if (bank_name.length() < 2){
                TipDialog("请输入正确的开户行");
                return;
            }

            String bank_branch_name = etBankcardBranchName.getText().toString().trim();
            if (StringUtil.isEmpty(bank_branch_name)){
                TipDialog("请输入开户行所属分行");
                return;
            }else if (bank_branch_name.length() < 2){
                TipDialog("请输入正确的开户行所属分行");
                return;
            }

            String bank_card_no = etBankcardBankNumber.getText().toString().trim();
            if (StringUtil.isEmpty(bank_card_no)){
                TipDialog("请输入银行卡卡号");
                return;
            }else if (bank_card_no.length() < 16){
                TipDialog("请输入正确的银行卡卡号");
                return;
            }else {
                // Disabled before the confirmation dialog opens; the dialog's dismiss listener or
                // a failed request turns it back on.
                tvSureCash.setClickable(false);

                HttpParams params = new HttpParams();
                params.put("amount", sAmount);
                // The server distinguishes methods by this code: "1" for bank card, "2" for
                // Alipay.
                params.put("type", "1");// 提现方式：1银行卡；2支付宝
                params.put("contact", contact_mobile);
                // An empty note is sent as an empty string rather than left out.
                params.put("remark", StringUtil.isEmpty(note) ? "" : note);

                params.put("real_name", user_name);//开户人姓名
                params.put("bank_name", bank_name);//开户行
                params.put("bank_address", bank_branch_name);//开户行所属分行
                params.put("bank_card_no", bank_card_no);//银行账号

                confirmWithdraw(params);
            }

        }else {
            String user_name = etAlipayUserName.getText().toString().trim();
            if (StringUtil.isEmpty(user_name)){
                TipDialog("请输入支付宝姓名");
                return;
            }

            String alipay_no = etAlipayAccount.getText().toString().trim();
            if (StringUtil.isEmpty(alipay_no)){
                TipDialog("请输入支付宝账号");
                return;
            }else {
                tvSureCash.setClickable(false);

                HttpParams params = new HttpParams();
                params.put("amount", sAmount);
                params.put("type", "2");// 提现方式：1银行卡；2支付宝
                params.put("contact", contact_mobile);
                params.put("remark", StringUtil.isEmpty(note) ? "" : note);

                params.put("real_name", user_name);
                params.put("alipay_no", alipay_no);

                confirmWithdraw(params);
            }
        }
    }

    /**
     * 申请提现网络请求方法
     *
     * @param params
     */
    final void applyWithdraw(HttpParams params) {
        // Tagging the request with this activity lets OkHttpUtils look up or cancel it by that
        // tag.
        OkHttpUtils.post(ApiUrl.buildUrl("api/profit/withdraw_cash/apply"))
                .tag(this)
                .params(params)
                .execute(new DialogCallback<String>(CashActivity.this, false, String.class) {

                    @Override
                    public void onSuccessed(boolean isCache, String jsonObject) {
                        if ("http://api.host.example:8080/".contains("api")) {
                            // TalkingData事件统计自定义事件
                            TCAgent.onEvent(CashActivity.this, "申请提现");
                        }
                        // RESULT_OK tells the caller that started this screen with request code
                        // 770 that the withdrawal was accepted.
                        CashActivity.this.setResult(RESULT_OK);
                        CashActivity.this.finish();
                    }

                    @Override
                    public void onFailed(int httpCode, String message, boolean isCache) {
                        // The server's failure message is shown as is, and the button is enabled
                        // again so the user can retry.
                        TipDialog(message);
                        tvSureCash.setClickable(true);
                    }
                });
    }

    /**
     * 提现确认框
     *
     * @param params
     */
    private void confirmWithdraw(final HttpParams params){
        // Requests are only sent from this dialog, so every submission needs an explicit
        // confirmation after validation.
        final ChoiceDialog dialog = new ChoiceDialog(this);
        dialog
                .content("确认提现信息正确无误？")
                .style(1)
                .titleTextSize(18)
                .title("确认提现")
                .cornerRadius(5)
                .btnText(new String[]{"取消", "确定"})
                .btnTextColor(ContextCompat.getColor(this, R.color.color_theme))
                .contentTextSize(16)
                .widthScale(0.75f)
                .showAnim(new DialogEnterAnimation())
                .dismissAnim(new DialogExitAnimation())
                .show();
        // Listeners follow the order of btnText: index 0 is "取消" (cancel) and index 1 is "确定"
        // (confirm).
        dialog.setButtonListeners(new DialogButtonListener[]{
                new DialogButtonListener() {
                    @Override
                    public void onBtnClick() {
                        tvSureCash.setClickable(true);
                        dialog.dismiss();
                    }
                },
                new DialogButtonListener() {
                    @Override
                    public void onBtnClick() {
                        // The dialog is dismissed before the request starts, so the request's own
                        // progress handling is not covered by it.
                        dialog.dismiss();

                        applyWithdraw(params);
                    }
                }
        });
        // This fires on every dismissal, so the submit button becomes clickable again whichever
        // button closed the dialog, or if it was closed another way.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tvSureCash.setClickable(true);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the launch extra so onCreate can read it back from the restored
        // bundle.
        outState.putString("intent_cash_type", cashType);
    }

    /**
     * Callers should pass "type_alipay" or "type_bankcard" and check request code 770 in
     * onActivityResult to learn whether a withdrawal was submitted.
     */
    public static void start(Activity activity, String cashType) {
        Intent intent = new Intent(activity, CashActivity.class);
        intent.putExtra("intent_cash_type", cashType);
        activity.startActivityForResult(intent, 770);
    }
}
