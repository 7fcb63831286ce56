/*
 * Starts password setup from the QCoinView: it disables the tapped button, then asks the
 * PayActionListener to show the set-password page for the "MOBILE_QCOIN" channel and the user's
 * login name.
 */
package com.zentero.qcoinpay;

import android.view.View;
import android.widget.TextView;

final class SetPwdClickListener implements View.OnClickListener {
    final QCoinView qCoinView;
    final TextView button;

    SetPwdClickListener(QCoinView qCoinView, TextView textview) {
        this.qCoinView = qCoinView;
        button = textview;
    }

    @Override
    public final void onClick(View view) {
        button.setEnabled(false);
        qCoinView.payCallback.showSetPasswordPage("MOBILE_QCOIN",
                qCoinView.userInfo.logName, button);
    }
}
