/*
 * Any touch event on the view hides the password page's overlay and is consumed there, going no
 * further.
 */
package com.zentero.qcoinpay;

import android.view.MotionEvent;
import android.view.View;

final class OverlayTouchListener implements View.OnTouchListener {
    final PasswordPage page;

    OverlayTouchListener(PasswordPage page) {
        this.page = page;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        page.hideOverlay();
        return true;
    }
}
