// Stand-in for the Alipay payment SDK (billing, not served): no payment leaves this machine. pay()
// answers unpaid (resultStatus 6001, user cancelled) unless a test's own call has set a listener
// with approvePayments; then it answers paid (9000) and hands the order info to that listener so
// the test can credit the backend.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Told of each order that pay() answers as paid. */
    public interface PaidListener {
        void onPaid(String orderInfo);
    }

    private static volatile PaidListener paidListener;

    /** The activity would host Alipay's own page; this stand-in shows none. */
    public PayTask(Activity activity) {
    }

    /** Test hook: a non-null listener makes later payments succeed; null makes them unpaid again. */
    public static void approvePayments(PaidListener listener) {
        paidListener = listener;
    }

    /** Blocking, so callers run it off the main thread; returns the raw Alipay result string. */
    public String pay(String orderInfo, boolean showLoading) {
        PaidListener listener = paidListener;
        if (listener == null) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        listener.onPaid(orderInfo);
        return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
    }
}
