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
    public final void callback(int back, JSONObject json) {
        String tradeCode = null;
        this.activity.payPage.hideDialog();
        if (back == 2) {
            this.activity.showError(StringLookup.lookup(StringIds.net_io));
        } else if (back == 3) {
            this.activity.showError(StringLookup.lookup(StringIds.net_timeout));
        } else if (back == 5) {
            this.activity.showError(StringLookup.lookup(StringIds.net_ex));
        } else if (back == 4) {
            this.activity.showError(StringLookup
                    .lookup(StringIds.net_nullpointer));
        } else if (back != -1 && back == 1) {
            String mResultCode = null;
            String mResultMsg = null;
            if (json != null) {
                try {
                    mResultCode = json.getString("result_code");
                    mResultMsg = json.getString("result_msg");
                    JSONObject local = json.getJSONObject("record");
                    tradeCode = local.getString("mer_trade_code");
                } catch (Exception localException1) {
                    LogUtil.e("QcoinActivity", "Exception", localException1);
                }
            }

            String message = StringLookup.lookup(StringIds.pay_fail);
            if (mResultMsg != null && !mResultMsg.equals("")) {
                message = mResultMsg;
            }

            if (mResultCode != null) {
                if (mResultCode.equals("0000")) {
                    this.activity.tradeCode = tradeCode;
                    this.activity.onTradeCreated(this.activity.tradeCode);
                } else if (mResultCode.equals("8805")) {
                    this.activity.showError(message, false);
                } else {
                    this.activity.showError(message);
                }
            } else {
                this.activity.showError(message);
            }
        }

        this.view.setEnabled(true);
    }
}
