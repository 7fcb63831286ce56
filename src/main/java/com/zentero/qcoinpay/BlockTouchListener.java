/*
 * Returning true for every touch, ACTION_DOWN included, keeps the whole gesture from reaching any
 * view behind the one the listener is set on.
 */
package com.zentero.qcoinpay;

import android.view.MotionEvent;
import android.view.View;

// 对话框层吃掉触摸，不传给下面的页面
final class BlockTouchListener implements View.OnTouchListener {
    final PayPage page;

    BlockTouchListener(PayPage page) {
        this.page = page;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
