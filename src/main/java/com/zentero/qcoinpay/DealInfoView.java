package com.zentero.qcoinpay;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DealInfoView {
    private LinearLayout rootView;
    public TextView productNameText;

    /**
     * Horizontal row, vertically centred, with 15dp padding on the left and right.
     */
    public DealInfoView(Activity activity) {
        rootView = new LinearLayout(activity);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtils.dip2px(activity, 15.0F);
        rootView.setPadding(padding, 0, padding, 0);
        productNameText = new TextView(activity);
        // A single line keeps the row height fixed; a long name is cut off.
        productNameText.setSingleLine();
        // ARGB int equal to 0xFF333333, fully opaque.
        productNameText.setTextColor(-13421773);
        productNameText.setTextSize(14.0F);
        rootView.addView(productNameText);
    }

    public final LinearLayout getRootView() {
        return rootView;
    }
}
