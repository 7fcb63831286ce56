/*
 * Drives a payment inside a host activity without being an Activity itself: it swaps the host's
 * content view and posts requests to the pay server through HttpLoader. onCreate must run first,
 * because it creates payPage, which the error, loading and result methods all use. Each request is
 * built from payData and sent with a callback object that receives this instance. The pages call
 * the PayActionListener methods to pay, to set a pay password and to go back.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.zentero.framework.HttpLoader;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Q币支付模块，由宿主 Activity 创建：
 * new QcoinActivity(hostActivity, payData).onCreate();
 */
public class QcoinActivity implements PayActionListener {
    Activity hostActivity;
    PayData payData;
    PayPage payPage;
    String tradeCode;
    /**
     * Set by showSetPasswordPage; closePage dismisses it, so closePage must not run before a
     * password page has been shown.
     */
    Dialog dialog;

    public QcoinActivity(Activity hostActivity, PayData payData) {
        this.hostActivity = hostActivity;
        this.payData = payData;
    }

    public void onCreate() {
        payPage = new PayPage(hostActivity, payData, this);
        hostActivity.setContentView(payPage.rootFrame);
        Map<String, String> params = new HashMap<String, String>();
        params.put("merchant_code", payData.merchantCode);
        params.put("trade_no", payData.tradeNo);
        params.put("product_name", payData.productName);
        params.put("amount", payData.amount);
        params.put("user", payData.userName);
        // The page is shown before the query reply arrives, and the reply is handled by
        // QueryResultCallback.
        HttpLoader.post(payData.serverUrl + "/query", params, new QueryResultCallback(this));
    }

    final void showError(String msg) {
        showError(msg, true);
    }

    // closeEnds：关闭错误框即结束宿主
    final void showError(String msg, boolean closeEnds) {
        CoverView view = new CoverView(hostActivity, null, StringLookup.lookup(StringIds.confirm), null);
        view.setContent(msg);
        view.setCloseListener(new CloseClickListener(this, closeEnds));
        // With closeEnds the first button gets a FinishClickListener; otherwise it gets the same
        // non-ending close listener as the close control.
        if (closeEnds) {
            view.setFirstButtonListener(new FinishClickListener(this));
        } else {
            view.setFirstButtonListener(new CloseClickListener(this, false));
        }
        payPage.showDialog(view, false);
    }

    private void showLoading() {
        LoadingView loading = new LoadingView(hostActivity);
        loading.setMessage(StringLookup.lookup(StringIds.loading_state_loading));
        payPage.showDialog(loading, false);
    }

    // record 的 sign 应等于其余各项按 key 排序、k=v 以 & 连接、再接 &key=签名密钥 后的 MD5
    final boolean isVertifySucess(Map<String, String> record) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts keys by case-sensitive String order, so uppercase keys come before
        // lowercase ones, and values go in raw, without URL encoding. Example: {trade_no=T100,
        // amount=6, sign=s} with key k gives "amount=6&trade_no=T100&key=k".
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(record).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                if (text.length() > 0) {
                    text.append('&');
                }
                text.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        // If sign is the only entry, text is still empty here, so the hashed string starts with
        // "&key=".
        text.append("&key=").append(payData.signKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(
                    text.toString().getBytes(StandardCharsets.UTF_8));
            // %032x puts back the leading zeros that BigInteger drops, keeping 32 hex digits. A
            // missing sign makes get return null, and the check is then false.
            return String.format("%032x", new BigInteger(1, digest)).equalsIgnoreCase(record.get("sign"));
        } catch (NoSuchAlgorithmException e) {
            // A platform without MD5 treats every record as unverified.
            return false;
        }
    }

    final boolean isSupportPay(String supportBank) {
        // String.valueOf turns null into "null", so a null argument gives false. Entries must
        // match exactly: "ALIPAY,MOBILE_QCOIN" passes, but "ALIPAY, MOBILE_QCOIN" does not.
        return Arrays.asList(String.valueOf(supportBank).split(",")).contains("MOBILE_QCOIN");
    }

    @Override
    public void pay(View button, String payType, String password) {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("trade_no", payData.tradeNo);
        params.put("user", payData.userName);
        params.put("pay_type", payType);
        params.put("password", password);
        // The button is passed to PayResultCallback along with this instance.
        HttpLoader.post(payData.serverUrl + "/pay", params, new PayResultCallback(this, button));
    }

    /**
     * The parameter shadows the tradeCode field, which this method leaves unchanged.
     */
    final void onTradeCreated(String tradeCode) {
        ResultPage page = new ResultPage(hostActivity);
        page.titleText.setText(StringLookup.lookup(StringIds.pay_success));
        page.subtitleText.setText(StringLookup.lookup(StringIds.pay_amount) + payData.amount
                + StringLookup.lookup(StringIds.tip_yuan));
        page.tipText.setText(StringLookup.lookup(StringIds.trade_code) + tradeCode);
        // Kept on payPage so the result page stays reachable after the host's content is replaced.
        payPage.resultPage = page;
        hostActivity.setContentView(page.rootLayout);
    }

    @Override
    public void showSetPasswordPage(String payType, String loginName, TextView button) {
        final PasswordPage page = new PasswordPage(hostActivity, loginName, this);
        // Back on this dialog goes to the page instead of cancelling the dialog, so the page
        // chooses what to close first.
        dialog = new Dialog(hostActivity, android.R.style.Theme_Light_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                page.onBackPressed();
            }
        };
        dialog.setContentView(page.getRootLayout());
        dialog.show();
        button.setEnabled(true);
    }

    @Override
    public void closePage(String pageName) {
        // Dismisses whichever dialog showSetPasswordPage created most recently.
        dialog.dismiss();
    }

    @Override
    public void setPayPassword(String loginPwd, String payPwd, String questionIndex, String answer) {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("user", payData.userName);
        params.put("login_pwd", loginPwd);
        params.put("pay_pwd", payPwd);
        params.put("question", questionIndex);
        params.put("answer", answer);
        // Only user identifies the account; the other four values come straight from the form.
        HttpLoader.post(payData.serverUrl + "/setpwd", params, new SetPwdCallback(this));
    }

    @Override
    public void onBack() {
        // Finishing the host ends this payment flow with it.
        hostActivity.finish();
    }
}
