/*
 * Root layout of the QCoin pay screen that passes configuration changes to QCoinView and clears
 * its error tip on any touch.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class RootView extends RelativeLayout {
    final QCoinView qCoinView;

    RootView(QCoinView qCoinView, Activity activity) {
        super(activity);
        this.qCoinView = qCoinView;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshes only once the pay panel exists, so a rotation before it is built does nothing.
        if (qCoinView.payPanel != null) {
            qCoinView.refreshInfo(newConfig);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        qCoinView.hideErrorTip();
        // Returning false lets every touch continue to the children; hiding the tip is only a side
        // effect.
        return false;
    }
}
