/*
 * A click is handled exactly like the back key, through the password page's onBackPressed.
 */
package com.zentero.qcoinpay;

import android.view.View;

final class GoBackListener implements View.OnClickListener {
    final PasswordPage page;

    GoBackListener(PasswordPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        page.onBackPressed();
    }
}
