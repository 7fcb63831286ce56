/*
 * Groups the payment screen's container layout, its QCoinView, the fetched order and the chosen
 * pay type.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.widget.RelativeLayout;

public final class PaymentView {
    public RelativeLayout container;
    public QCoinView qcoinView;
    public OrderInfo orderInfo;
    public String payType;

    public PaymentView(Activity activity, PayActionListener listener) {
        container = new RelativeLayout(activity);
        qcoinView = new QCoinView(activity, listener);
    }

    // 余额足够支付
    public final boolean canPay() {
        // Needs orderInfo set and both fields numeric, or parsing throws; for example, balance
        // "10" and recAmount "6.5" give true.
        return Float.parseFloat(orderInfo.balance) >= Float.parseFloat(orderInfo.recAmount);
    }
}
