/*
 * Small red text view that starts invisible and is placed by margins inside a RelativeLayout to
 * show an error message.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ErrorTip extends TextView {

    public ErrorTip(Activity activity) {
        super(activity);
        setTextSize(12.0F);
        setTextColor(0xffd90000);
        setVisibility(View.INVISIBLE);
    }

    // 在父 RelativeLayout 中的位置
    public final void setTip(int top, int left, String text) {
        // -2 is WRAP_CONTENT for both width and height. setTip never changes visibility, so
        // callers must make the view visible themselves.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.topMargin = top;
        params.leftMargin = left;
        setLayoutParams(params);
        setText(text);
    }
}
