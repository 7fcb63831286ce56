/*
 * Back-button handler for PayPage's title bar that hides the soft keyboard first, then forwards to
 * the page's PayActionListener.onBack.
 */
package com.zentero.qcoinpay;

import android.view.View;

final class TitleBackListener implements View.OnClickListener {
    final PayPage page;

    TitleBackListener(PayPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        DensityUtils.hideKeyboard(this.page.activity);
        this.page.listener.onBack();
    }
}
