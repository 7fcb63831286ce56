/*
 * Checks the Q-coin payment password typed into a QCoinView, then either shows the view's shared
 * error tip or starts payment through the view's PayActionListener.
 */
package com.zentero.qcoinpay;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

final class PwdSubmitListener implements View.OnClickListener {
    final QCoinView qCoinView;
    final TextView button;

    PwdSubmitListener(QCoinView qCoinView, TextView textview) {
        this.qCoinView = qCoinView;
        button = textview;
    }

    @Override
    public final void onClick(View view) {
        String pwdStr = qCoinView.pwdInput.getText().toString()
                .trim();
        // Blank or whitespace-only input is rejected. The tip's top is the input's offset inside
        // contentLayout plus contentLayout's own top, so the tip lines up with the field.
        if (TextUtils.isEmpty(pwdStr)) {
            qCoinView.errorTip.setTip(qCoinView.pwdInput.getTop()
                    + qCoinView.contentLayout.getTop(), qCoinView.contentLayout.getLeft(),
                    StringLookup.lookup(StringIds.error_pwd_none));
            qCoinView.errorTip.setVisibility(View.VISIBLE);
            qCoinView.errorTip.bringToFront();
        } else {
            button.setEnabled(false);
            qCoinView.payCallback.pay(button, "MOBILE_QCOIN", pwdStr);
        }
    }
}
