/*
 * Hooks the payment UI calls to close pages, pay, open the set-password page, submit a new pay
 * password and go back.
 */
package com.zentero.qcoinpay;

import android.view.View;
import android.widget.TextView;

public interface PayActionListener {
    public void closePage(String pageName);

    public void pay(View button, String payType, String password);

    public void showSetPasswordPage(String payType, String loginName, TextView button);

    public void setPayPassword(String loginPwd, String payPwd, String questionIndex, String answer);

    public void onBack();
}
