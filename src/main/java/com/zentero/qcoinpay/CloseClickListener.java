/*
 * Click handler that ends the host activity with result code 200 when closeEnds is true; otherwise
 * it only removes the pay page's dialog layer, if a pay page exists.
 */
package com.zentero.qcoinpay;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final QcoinActivity activity;
    final boolean closeEnds;

    CloseClickListener(final QcoinActivity activity, boolean closeEnds) {
        this.activity = activity;
        this.closeEnds = closeEnds;
    }

    @Override
    public final void onClick(View view) {
        if (this.closeEnds) {
            this.activity.hostActivity.setResult(200);
            this.activity.hostActivity.finish();
        } else if (this.activity.payPage != null) {
            this.activity.payPage.hideDialog();
        }
    }
}
