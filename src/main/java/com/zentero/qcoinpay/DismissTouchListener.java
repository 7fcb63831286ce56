/*
 * Any touch event on the view, not only a completed click, hides the page's dialog and is
 * consumed.
 */
package com.zentero.qcoinpay;

import android.view.MotionEvent;
import android.view.View;

final class DismissTouchListener implements View.OnTouchListener {
    final PayPage page;

    DismissTouchListener(PayPage page) {
        this.page = page;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        page.hideDialog();
        return true;
    }
}
