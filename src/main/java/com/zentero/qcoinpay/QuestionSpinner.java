/*
 * Single-line text view that keeps a reference to the question strings passed to setItems.
 */
package com.zentero.qcoinpay;

import android.content.Context;
import android.widget.TextView;

// 显示所选安全问题；列表由 PasswordPage 的浮层弹出
public final class QuestionSpinner extends TextView {
    private String[] items;

    public QuestionSpinner(Context context) {
        super(context);
        setSingleLine();
    }

    public final void setItems(String[] items) {
        this.items = items;
    }
}
