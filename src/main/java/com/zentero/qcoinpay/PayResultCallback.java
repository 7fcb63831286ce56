/*
 * Handles the reply to a pay request. It first hides the dialog, then maps transport codes 2 to 5
 * to network error messages. For code 1 it reads result_code, result_msg and
 * record.mer_trade_code. "0000" stores the trade code on the activity and calls onTradeCreated;
 * any other reply shows the server message or a default failure text. The triggering view is
 * re-enabled at the end on every path.
 */
package com.zentero.qcoinpay;

import android.view.View;

import com.zentero.framework.HttpLoaderCallback;
import com.zentero.framework.LogUtil;

import org.json.JSONObject;

final class PayResultCallback implements HttpLoaderCallback {
    final QcoinActivity activity;
    final View view;

    PayResultCallback(final QcoinActivity activity, final View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void callback(int code, JSONObject json) {
        String tradeCode = null;
        this.activity.payPage.hideDialog();
        if (code == 2) {
            this.activity.showError(StringLookup.lookup(StringIds.net_io));
        } else if (code == 3) {
            this.activity.showError(StringLookup.lookup(StringIds.net_timeout));
        } else if (code == 5) {
            this.activity.showError(StringLookup.lookup(StringIds.net_ex));
        } else if (code == 4) {
            this.activity.showError(StringLookup
                    .lookup(StringIds.net_nullpointer));
        } else if (code == 1) {
            String resultCode = null;
            String resultMsg = null;
            if (json != null) {
                // A single try covers all four reads, so a missing record leaves tradeCode null
                // but keeps the resultCode and resultMsg already read.
                try {
                    resultCode = json.getString("result_code");
                    resultMsg = json.getString("result_msg");
                    JSONObject local = json.getJSONObject("record");
                    tradeCode = local.getString("mer_trade_code");
                } catch (Exception e) {
                    LogUtil.e("QcoinActivity", "Exception", e);
                }
            }

            String message = StringLookup.lookup(StringIds.pay_fail);
            // Empty or missing result_msg falls back to the pay_fail text.
            if (resultMsg != null && !resultMsg.equals("")) {
                message = resultMsg;
            }

            if (resultCode != null) {
                if (resultCode.equals("0000")) {
                    this.activity.tradeCode = tradeCode;
                    this.activity.onTradeCreated(this.activity.tradeCode);
                } else if (resultCode.equals("8805")) {
                    // "8805" uses the two-argument showError with false; every other non-success
                    // code uses the one-argument form.
                    this.activity.showError(message, false);
                } else {
                    this.activity.showError(message);
                }
            } else {
                this.activity.showError(message);
            }
        }

        // Runs for every code, including codes no branch handles, such as 6.
        this.view.setEnabled(true);
    }
}
