/*
 * Shows a reward amount in a dimmed dialog that the user closes by tapping its container. The
 * amount is fixed at construction and formatted once when listeners are bound.
 */
package com.privibex.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privibex.app.R;
import com.privibex.app.media.MoneyFormatter;

public class AmountDialog extends com.christain.appbase.widget.flycodialog.dialog.widget.base.BaseDialog<AmountDialog> {

    private double amount;
    private LinearLayout container;
    private TextView titleView;
    private TextView amountView;

    public AmountDialog(Context context, double amount) {
        super(context);
        this.amount = amount;
    }

    @Override
    public View createView() {
        View inflate = View.inflate(context, R.layout.dialog_reward, null);
        container = (LinearLayout) inflate.findViewById(R.id.container);
        amountView = (TextView) inflate.findViewById(R.id.amount);
        titleView = (TextView) inflate.findViewById(R.id.title);
        return inflate;
    }

    /**
     * Formatting example: 3.0 shows as "3", while 3.5 goes through MoneyFormatter with 2 and the
     * "0.00" pattern.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();
        showAnim(new com.christain.appbase.widget.flycodialog.animation.show.ShowAnimation());
        dismissAnim(new com.christain.appbase.widget.flycodialog.animation.dismiss.DismissAnimation());
        dimEnabled(true);
        setCanceledOnTouchOutside(false);
        // Touching outside is turned off above, so tapping the container is how a touch closes
        // this dialog.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Whole amounts are shown without decimals
        if (amount == (int) amount)
            amountView.setText("" + (int) amount);
        else
            amountView.setText(MoneyFormatter.format(amount, 2, "0.00"));
    }
}
