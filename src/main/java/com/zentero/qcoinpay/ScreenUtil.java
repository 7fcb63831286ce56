/*
 * Reads the current display width and height in pixels from the context's display metrics.
 */
package com.zentero.qcoinpay;

import android.content.Context;

final class ScreenUtil {

    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
