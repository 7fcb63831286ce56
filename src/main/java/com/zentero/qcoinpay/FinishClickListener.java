/*
 * Click handler that always sets result code 200 on the host activity and finishes it, with no
 * dialog check.
 */
package com.zentero.qcoinpay;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final QcoinActivity activity;

    FinishClickListener(final QcoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.hostActivity.setResult(200);
        this.activity.hostActivity.finish();
    }
}
