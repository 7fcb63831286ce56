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
    public final void callback(int back, JSONObject json) {
        this.activity.payPage.hideDialog();
        if (back == 2) {
            Toast.makeText(this.activity.hostActivity,
                    StringLookup.lookup(StringIds.net_io), Toast.LENGTH_SHORT)
                    .show();
        } else if (back == 3) {
            Toast.makeText(this.activity.hostActivity,
                    StringLookup.lookup(StringIds.net_timeout),
                    Toast.LENGTH_SHORT).show();
        } else if (back == 5) {
            Toast.makeText(this.activity.hostActivity,
                    StringLookup.lookup(StringIds.net_ex), Toast.LENGTH_SHORT)
                    .show();
        } else if (back == 4) {
            Toast.makeText(this.activity.hostActivity,
                    StringLookup.lookup(StringIds.net_nullpointer),
                    Toast.LENGTH_SHORT).show();
        } else if (back != -1 && back == 1) {
            String message = null;
            String mResultCode = null;
            String mResultMsg = null;
            if (json != null) {
                try {
                    mResultCode = json.getString("result_code");
                    mResultMsg = json.getString("result_msg");
                } catch (JSONException localJSONException) {
                    LogUtil.e("QcoinActivity", "JSONException", localJSONException);
                }
                if ((mResultCode != null) && ("0000".equals(mResultCode))) {
                    Toast.makeText(this.activity.hostActivity,
                            StringLookup.lookup(StringIds.msg_setpwd_success),
                            Toast.LENGTH_SHORT).show();
                    this.activity.dialog.hide();
                    if (this.activity.payPage.paymentView.canPay()) {
                        LogUtil.e("---", "normal");
                        this.activity.payPage.paymentView.qcoinView
                                .switchPage(0);
                    } else {
                        LogUtil.e("---", "nomore");
                        this.activity.payPage.paymentView.qcoinView
                                .switchPage(2);
                    }
                    return;
                }
            }

            message = StringLookup.lookup(StringIds.msg_setpwd_failed);
            if (!TextUtils.isEmpty(mResultMsg))
                message = mResultMsg;
            Toast.makeText(this.activity.hostActivity, message,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
