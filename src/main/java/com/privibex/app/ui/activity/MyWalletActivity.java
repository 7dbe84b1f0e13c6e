/*
 * Shows the user's account balance and three running totals, reading them as strings from
 * UserPreferences and formatting them with MoneyFormatter. onCreate paints the cached values at
 * once, then asks AccountDataLoader for fresh data and repaints on success. Taps open the balance
 * and history lists, recharge or withdrawal. When a recharge or withdrawal result comes back OK,
 * the data is reloaded and balanceChanged is set, and leaving through back or the back key then
 * posts a BalanceChangedEvent before finishing.
 */
package com.privibex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.christain.appbase.util.ClickUtil;
import com.christain.appbase.bus.EventBusHolder;
import com.christain.appbase.widget.TitleBar;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.baseclass.BaseActivity;
import com.privibex.app.event.BalanceChangedEvent;
import com.privibex.app.media.AccountDataLoader;
import com.privibex.app.media.DataCallback;
import com.privibex.app.media.MoneyFormatter;

public class MyWalletActivity extends BaseActivity {


    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_total_profits)
    TextView tvTotalProfits;
    @Bind(R.id.tv_total_recharge)
    TextView tvTotalRecharge;
    @Bind(R.id.tv_total_cash)
    TextView tvTotalCash;
    // set after a successful recharge or withdrawal, so leaving posts a balance change
    private boolean balanceChanged = false;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        initTitleBar();
        showBalances();
        loadAccountData();
    }

    private void initTitleBar() {
        titleBar.setTitle("我的钱包");
        // The same orange goes to the background and the divider, so the divider does not stand
        // out against the bar.
        int color = ContextCompat.getColor(this, R.color.orange);
        titleBar.setBackgroundColor(color);
        titleBar.setDividerColor(color);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Returns silently if any of the four views is null. Each value is parsed and written in turn,
     * so a failure part way leaves earlier fields updated and later ones unchanged. For example,
     * with balance "12.5" and total profits "abc", the balance is shown and the profits text is
     * not touched. parseDouble throws on a null or non-numeric string, and the catch turns that
     * into one error tip.
     */
    final void showBalances() {
        try {
            if (tvBalance == null || tvTotalProfits == null || tvTotalRecharge == null || tvTotalCash == null)
                return;
            double balance = Double.parseDouble(UserPreferences.getInstance().getAccountBalance());
            tvBalance.setText("￥" + MoneyFormatter.format(balance));
            double totalProfits = Double.parseDouble(UserPreferences.getInstance().getTotalProfits());
            tvTotalProfits.setText("￥" + MoneyFormatter.format(totalProfits));
            double totalRecharge = Double.parseDouble(UserPreferences.getInstance().getTotalRecharge());
            tvTotalRecharge.setText("￥" + MoneyFormatter.format(totalRecharge));
            double totalCash = Double.parseDouble(UserPreferences.getInstance().getTotalCash());
            tvTotalCash.setText("￥" + MoneyFormatter.format(totalCash));
        } catch (Exception e) {
            e.printStackTrace();
            TipDialog("账户资金数据错误");
        }
    }

    private void loadAccountData() {
        // The loader reports back through the callback. onSuccess re-reads every value from
        // UserPreferences through showBalances rather than taking data from the callback, and
        // onError shows the loader's message as given.
        AccountDataLoader.load(this, new DataCallback() {
            @Override
            public void onSuccess() {
                showBalances();
            }

            @Override
            public void onError(String errorMsg) {
                TipDialog(errorMsg);
            }
        });
    }

    @OnClick({R.id.layout_balance, R.id.layout_total_profits, R.id.layout_total_recharge, R.id.layout_total_cash, R.id.btn_withdraw, R.id.btn_recharge, R.id.btn_bankcard_recharge})
    void OnClick(View v) {
        // ignore rapid repeated clicks
        if (!ClickUtil.isFastClick(v.getId())) {
            switch (v.getId()) {
                case R.id.layout_balance: {
                    AccountBalanceListActivity.start(this);
                    break;
                }
                case R.id.layout_total_profits: {
                    // The three totals share one history screen and differ only in the code
                    // passed: 1025, 1026 or 1027.
                    AccountHistoryListActivity.start(this, 1025);
                    break;
                }
                case R.id.layout_total_recharge: {
                    AccountHistoryListActivity.start(this, 1026);
                    break;
                }
                case R.id.layout_total_cash: {
                    AccountHistoryListActivity.start(this, 1027);
                    break;
                }
                case R.id.btn_recharge: {
                    // Recharge always starts with the Alipay platform constant. The bank card
                    // button further down only shows a not-yet-available tip.
                    RechargeActivity.start(this, RechargeActivity.PLATFORM_ALIPAY);
                    break;
                }
                case R.id.btn_withdraw: {
                    // Withdrawal opens only for a positive balance. A balance of "0" or a negative
                    // value shows the no-funds tip instead, and one that does not parse the same
                    // error tip as showBalances.
                    try {
                        if (Double.parseDouble(UserPreferences.getInstance().getAccountBalance()) > 0)
                            CashRouteActivity.start(this);
                        else
                            TipDialog("您没有可提现金额");
                    } catch (Exception e) {
                        e.printStackTrace();
                        TipDialog("账户资金数据错误");
                    }
                    break;
                }
                case R.id.btn_bankcard_recharge: {
                    TipDialog("等待审核 即将上线");
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result is handled, and only for request codes 773 and 771. Any other
        // result leaves the screen as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 773: {
                    TipDialog("充值成功");
                    loadAccountData();
                    // The flag is set right after the reload is started, so it is on even if that
                    // reload later fails.
                    balanceChanged = true;
                    break;
                }
                case 771: {
                    TipDialog("提现申请成功");
                    loadAccountData();
                    balanceChanged = true;
                    break;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed through onBackPressed and consumed, so it also posts the
        // balance event instead of taking the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.onBackPressed();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // No event is posted if nothing succeeded. finish runs in both cases, so any event is
        // posted before this screen closes.
        if (balanceChanged) {
            EventBusHolder.getBus().post(new BalanceChangedEvent());
        }
        finish();
    }
}
