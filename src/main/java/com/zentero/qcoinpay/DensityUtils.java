/*
 * Static helpers for dp-to-pixel conversion, view id generation and hiding the soft keyboard.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class DensityUtils {

    static int dip2px(Context context, float dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 15 dp at density 1.5
        // gives 22.5 + 0.5 = 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    static int generateViewId() {
        return View.generateViewId();
    }

    static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
