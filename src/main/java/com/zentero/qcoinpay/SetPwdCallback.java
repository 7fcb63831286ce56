/*
 * Handles the reply to a set-password request and reports the outcome through short toasts rather
 * than showError. Transport codes 2 to 5 toast a network message. Code 1 with result_code "0000"
 * toasts success, hides the activity's dialog and switches the Q-coin view to page 0 if the
 * payment view can pay, otherwise to page 2. Any other code-1 reply toasts result_msg, or a
 * default failure text when result_msg is empty.
 */
package com.zentero.qcoinpay;

import android.text.TextUtils;
import android.widget.Toast;

import com.zentero.framework.HttpLoaderCallback;
import com.zentero.framework.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class SetPwdCallback implements HttpLoaderCallback {
    final QcoinActivity activity;

    SetPwdCallback(final QcoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int code, JSONObject json) {
        // The pay page's dialog layer is removed first, for every code, including codes that get
        // no toast, such as 6.
        this.activity.payPage.hideDialog();
        if (code == 2) {
            Toast.makeText(this.activity.hostActivity,
                    StringLookup.lookup(StringIds.net_io), Toast.LENGTH_SHORT)
                    .show();
        } else if (code == 3) {
            Toast.makeText(this.activity.hostActivity,
                    StringLookup.lookup(StringIds.net_timeout),
                    Toast.LENGTH_SHORT).show();
        } else if (code == 5) {
            Toast.makeText(this.activity.hostActivity,
                    StringLookup.lookup(StringIds.net_ex), Toast.LENGTH_SHORT)
                    .show();
        } else if (code == 4) {
            Toast.makeText(this.activity.hostActivity,
                    StringLookup.lookup(StringIds.net_nullpointer),
                    Toast.LENGTH_SHORT).show();
        } else if (code == 1) {
            String message = null;
            String resultCode = null;
            String resultMsg = null;
            if (json != null) {
                try {
                    resultCode = json.getString("result_code");
                    resultMsg = json.getString("result_msg");
                } catch (JSONException e) {
                    LogUtil.e("QcoinActivity", "JSONException", e);
                }
                if ((resultCode != null) && ("0000".equals(resultCode))) {
                    Toast.makeText(this.activity.hostActivity,
                            StringLookup.lookup(StringIds.msg_setpwd_success),
                            Toast.LENGTH_SHORT).show();
                    // On success two dialogs are dismissed: the pay page layer at the top of this
                    // method and activity.dialog here.
                    this.activity.dialog.hide();
                    // This is the same choice QueryResultCallback makes once a password exists:
                    // canPay() gives page 0, otherwise page 2.
                    if (this.activity.payPage.paymentView.canPay()) {
                        LogUtil.e("---", "normal");
                        this.activity.payPage.paymentView.qcoinView
                                .switchPage(0);
                    } else {
                        LogUtil.e("---", "nomore");
                        this.activity.payPage.paymentView.qcoinView
                                .switchPage(2);
                    }
                    // Returning here keeps the failure toast below from also showing.
                    return;
                }
            }

            message = StringLookup.lookup(StringIds.msg_setpwd_failed);
            // TextUtils.isEmpty covers both null and "", so a null json, a failed read or an empty
            // message all fall back to msg_setpwd_failed.
            if (!TextUtils.isEmpty(resultMsg))
                message = resultMsg;
            Toast.makeText(this.activity.hostActivity, message,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
