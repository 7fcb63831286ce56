package com.zentero.qcoinpay;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final QcoinActivity activity;
    final boolean success;

    CloseClickListener(final QcoinActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void onClick(View view) {
        if (this.success) {
            this.activity.hostActivity.setResult(200);
            this.activity.hostActivity.finish();
        } else if (this.activity.payPage != null) {
            this.activity.payPage.hideDialog();
        }
    }
}
