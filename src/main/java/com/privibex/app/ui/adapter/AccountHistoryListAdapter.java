/*
 * Shows one of several account history lists in a RecyclerView. The type chosen at construction
 * decides which entity list is kept, how rows are filled and which part of each incoming page is
 * read. notifyDataChanged is the only way data enters: it optionally clears the list, appends the
 * part matching type and redraws. getItemCount, isEmpty and onBindViewHolder all switch on the
 * same type, and every row uses one layout with time, detail and amount or status. Types 1537,
 * 1538 and 1539 share balanceList and are handled the same way.
 */
package com.privibex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.christain.appbase.widget.mvchelper.adapter.DataAdapter;
import com.privibex.app.R;
import com.privibex.app.UserPreferences;
import com.privibex.app.entity.AccountHistoryListEntity;
import com.privibex.app.entity.AccountHistoryListEntity.AccountBalanceEntity;
import com.privibex.app.entity.AccountHistoryListEntity.AccountCashEntity;
import com.privibex.app.entity.AccountHistoryListEntity.AccountIncomeEntity;
import com.privibex.app.entity.AccountHistoryListEntity.AccountRechargeEntity;
import com.privibex.app.media.MoneyFormatter;

import java.util.ArrayList;

public class AccountHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataAdapter<AccountHistoryListEntity> {

    private Context context;
    /**
     * Latest page passed to notifyDataChanged. Rows are drawn from the typed lists, not from this
     * object.
     */
    private AccountHistoryListEntity data;
    /**
     * Only the list matching type is created and the others stay null, so every method must read
     * only the list for its own type.
     */
    private ArrayList<AccountHistoryListEntity.AccountIncomeEntity> incomeList;
    private ArrayList<AccountHistoryListEntity.AccountRechargeEntity> rechargeList;
    private ArrayList<AccountHistoryListEntity.AccountCashEntity> cashList;
    private ArrayList<AccountHistoryListEntity.AccountBalanceEntity> balanceList;
    /**
     * Fixed for the life of the adapter. A value with no case leaves every list null, so
     * getItemCount gives 0, isEmpty gives false and incoming data is ignored.
     */
    private int type;

    public AccountHistoryListAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        switch (type) {
            case 1025:
                incomeList = new ArrayList<>();
                break;
            case 1026:
                rechargeList = new ArrayList<>();
                break;
            case 1027:
                cashList = new ArrayList<>();
                break;
            case 1537:
                balanceList = new ArrayList<>();
                break;
            case 1538:
                balanceList = new ArrayList<>();
                break;
            case 1539:
                balanceList = new ArrayList<>();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_account_history_layout, parent, false);
        // One layout serves every type; the holder binds its three text views when it is created.
        return new ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        switch (type) {
            case 1025:
                // position comes from the RecyclerView and stays below getItemCount, which reads
                // this same list.
                AccountHistoryListEntity.AccountIncomeEntity incomeEntity = incomeList.get(position);
                // A timestamp containing a space is shown on two lines, so "A B" becomes "A", a
                // newline, then "B". With more spaces, e.g. "A B C", only the first two pieces
                // appear. A timestamp with no space is shown unchanged.
                if (incomeEntity.getCreated_at().contains(" ")) {
                    String[] temp = incomeEntity.getCreated_at().split(" ");
                    viewHolder.tvTime.setText(temp[0] + "\n" + temp[1]);
                } else {
                    viewHolder.tvTime.setText(incomeEntity.getCreated_at());
                }
                // The detail uses the stored mobile from UserPreferences, not a field of the
                // entry, so every income row shows the same number.
                viewHolder.tvDetail.setText("" + UserPreferences.getInstance().getMobile() + "");
                viewHolder.tvBalance.setText(MoneyFormatter.format(incomeEntity.getAmount()));
                break;

            case 1026:
                AccountHistoryListEntity.AccountRechargeEntity rechargeEntity = rechargeList.get(position);
                if (rechargeEntity.getPayed_at().contains(" ")) {
                    String[] temp = rechargeEntity.getPayed_at().split(" ");
                    viewHolder.tvTime.setText(temp[0] + "\n" + temp[1]);
                } else {
                    viewHolder.tvTime.setText(rechargeEntity.getPayed_at());
                }
                viewHolder.tvDetail.setText("" + rechargeEntity.getMobile() + rechargeEntity.getPay_channel() + "");
                // The price is shown as given, without passing through MoneyFormatter.
                viewHolder.tvBalance.setText(rechargeEntity.getPrice());
                break;

            case 1027:
                AccountHistoryListEntity.AccountCashEntity cashEntity = cashList.get(position);
                if (cashEntity.getCreated_at().contains(" ")) {
                    String[] temp = cashEntity.getCreated_at().split(" ");
                    viewHolder.tvTime.setText(temp[0] + "\n" + temp[1]);
                } else {
                    viewHolder.tvTime.setText(cashEntity.getCreated_at());
                }
                String status = "";
                // Codes 1 to 5 each choose a status label, and any other code keeps the initial
                // value. For this type the label goes in the amount column and the amount moves
                // into the detail text.
                switch (cashEntity.getStatus()) {
                    case 1:
                        status = "";
                        break;
                    case 2:
                        status = "";
                        break;
                    case 3:
                        status = "";
                        break;
                    case 4:
                        status = "";
                        break;
                    case 5:
                        status = "";
                        break;
                }
                // The amount is the absolute value of the user and platform parts added together,
                // e.g. -90 and -10 give 100. It is passed to MoneyFormatter with 2 and the pattern
                // 0.00.
                viewHolder.tvDetail.setText("" + cashEntity.getContact() + "" + MoneyFormatter.format(Math.abs(cashEntity.getUser_amount() + cashEntity.getPlatform_amount()), 2, "0.00") + "");
                viewHolder.tvBalance.setText(status);
                break;

            case 1537:
                AccountHistoryListEntity.AccountBalanceEntity balanceEntity = balanceList.get(position);
                if (balanceEntity.getCreated_at().contains(" ")) {
                    String[] temp = balanceEntity.getCreated_at().split(" ");
                    viewHolder.tvTime.setText(temp[0] + "\n" + temp[1]);
                } else {
                    viewHolder.tvTime.setText(balanceEntity.getCreated_at());
                }
                viewHolder.tvDetail.setText(balanceEntity.getDetail());
                viewHolder.tvBalance.setText(MoneyFormatter.format(balanceEntity.getBalance(), 2, "0.00"));
                break;

            case 1538:
                // Same binding as 1537, reading the same shared list.
                AccountHistoryListEntity.AccountBalanceEntity balanceEntity1 = balanceList.get(position);
                if (balanceEntity1.getCreated_at().contains(" ")) {
                    String[] temp = balanceEntity1.getCreated_at().split(" ");
                    viewHolder.tvTime.setText(temp[0] + "\n" + temp[1]);
                } else {
                    viewHolder.tvTime.setText(balanceEntity1.getCreated_at());
                }
                viewHolder.tvDetail.setText(balanceEntity1.getDetail());
                viewHolder.tvBalance.setText(MoneyFormatter.format(balanceEntity1.getBalance(), 2, "0.00"));
                break;

            case 1539:
                AccountHistoryListEntity.AccountBalanceEntity balanceEntity2 = balanceList.get(position);
                if (balanceEntity2.getCreated_at().contains(" ")) {
                    String[] temp = balanceEntity2.getCreated_at().split(" ");
                    viewHolder.tvTime.setText(temp[0] + "\n" + temp[1]);
                } else {
                    viewHolder.tvTime.setText(balanceEntity2.getCreated_at());
                }
                viewHolder.tvDetail.setText(balanceEntity2.getDetail());
                viewHolder.tvBalance.setText(MoneyFormatter.format(balanceEntity2.getBalance(), 2, "0.00"));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Stays 0 for a type with no case, so the list shows as empty.
        int count = 0;
        switch (type) {
            case 1025:
                count = incomeList.size();
                break;
            case 1026:
                count = rechargeList.size();
                break;
            case 1027:
                count = cashList.size();
                break;
            case 1537:
                count = balanceList.size();
                break;
            case 1538:
                count = balanceList.size();
                break;
            case 1539:
                count = balanceList.size();
                break;
        }

        return count;
    }

    @Override
    public void notifyDataChanged(AccountHistoryListEntity data, boolean fresh) {
        // With fresh true the list is replaced, as for a first load or a refresh. With false the
        // page is appended, e.g. 20 rows shown plus a page of 20 gives 40.
        if (fresh) {
            switch (type) {
                case 1025:
                    incomeList.clear();
                    break;
                case 1026:
                    rechargeList.clear();
                    break;
                case 1027:
                    cashList.clear();
                    break;
                case 1537:
                    balanceList.clear();
                    break;
                case 1538:
                    balanceList.clear();
                    break;
                case 1539:
                    balanceList.clear();
                    break;
            }
        }
        this.data = data;
        switch (type) {
            case 1025:
                // Each type reads its own part of the page: profits, orders, applications, or
                // movements for the three balance types.
                incomeList.addAll(data.getProfits());
                break;
            case 1026:
                rechargeList.addAll(data.getOrders());
                break;
            case 1027:
                cashList.addAll(data.getApplications());
                break;
            case 1537:
                balanceList.addAll(data.getMovements());
                break;
            case 1538:
                balanceList.addAll(data.getMovements());
                break;
            case 1539:
                balanceList.addAll(data.getMovements());
                break;
        }
        // One full redraw after both the clearing and the appending, so the rows shown match the
        // lists.
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        // Starts false, so an unmatched type reports non-empty even though getItemCount gives 0.
        boolean isEmpty = false;
        switch (type) {
            case 1025:
                isEmpty = incomeList.isEmpty();
                break;
            case 1026:
                isEmpty = rechargeList.isEmpty();
                break;
            case 1027:
                isEmpty = cashList.isEmpty();
                break;
            case 1537:
                isEmpty = balanceList.isEmpty();
                break;
            case 1538:
                isEmpty = balanceList.isEmpty();
                break;
            case 1539:
                isEmpty = balanceList.isEmpty();
                break;
        }
        return isEmpty;
    }

    /**
     * Holds one row's time, detail and amount text views, bound from the row view by ButterKnife
     * when the holder is constructed.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        final AccountHistoryListAdapter adapter;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.tv_balance)
        TextView tvBalance;


        public ViewHolder(AccountHistoryListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }
    }
}
