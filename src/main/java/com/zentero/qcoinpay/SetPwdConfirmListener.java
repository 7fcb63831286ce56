/*
 * Validates the set-password form of a PasswordPage. Only when every check passes does it send the
 * login password, the new pay password, the chosen question index and the answer to the page's
 * PayActionListener.
 */
package com.zentero.qcoinpay;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

final class SetPwdConfirmListener implements View.OnClickListener {
    final PasswordPage page;

    SetPwdConfirmListener(PasswordPage passwordPage) {
        page = passwordPage;
    }

    @Override
    public final void onClick(View view) {
        String logPassword = page.loginPwdInput.getText().toString()
                .trim();
        String payPassword = page.payPwdInput.getText().toString()
                .trim();
        String confirmPassword = page.confirmPwdInput.getText()
                .toString().trim();
        String answer = page.answerInput.getText().toString().trim();
        String selectedIndex = String.valueOf(page.selectedIndex);
        // Checks run in a fixed order and only the first failure is toasted: any empty field, then
        // pay password length, then a mismatch with the confirmation, then equality with the login
        // password.
        if (TextUtils.isEmpty(logPassword) || TextUtils.isEmpty(payPassword)
                || TextUtils.isEmpty(confirmPassword)
                || TextUtils.isEmpty(answer)) {
            Toast.makeText(
                    page.activity,
                    StringLookup.lookup(StringIds.error_set_pwd_none), Toast.LENGTH_SHORT)
                    .show();
        } else if (payPassword.length() < 6 || payPassword.length() > 18) {
            // Length is counted after trimming, and 6 to 18 characters inclusive pass: 5 is
            // rejected, 18 is accepted.
            Toast.makeText(page.activity,
                    StringLookup.lookup(StringIds.error_set_pwd_rule),
                    Toast.LENGTH_SHORT).show();
        } else if (!payPassword.equals(confirmPassword)) {
            Toast.makeText(
                    page.activity,
                    StringLookup.lookup(StringIds.error_set_pwd_pwddif),
                    Toast.LENGTH_SHORT).show();
        } else if (payPassword.equals(logPassword)) {
            Toast.makeText(page.activity,
                    StringLookup.lookup(StringIds.error_set_pwd_samepwd),
                    Toast.LENGTH_SHORT).show();
        } else {
            page.payCallback.setPayPassword(logPassword, payPassword,
                    selectedIndex, answer);
        }
    }
}
