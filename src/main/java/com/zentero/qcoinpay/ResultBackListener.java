/*
 * Click handler for the result page's button that sets result code 100 on the page's activity and
 * finishes it.
 */
package com.zentero.qcoinpay;

import android.view.View;

final class ResultBackListener implements View.OnClickListener {
    final ResultPage page;

    ResultBackListener(ResultPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        this.page.activity.setResult(100);
        this.page.activity.finish();
    }
}
