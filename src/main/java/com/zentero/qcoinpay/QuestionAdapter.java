/*
 * Feeds the security questions to a list, one padded TextView per row. getView reuses a recycled
 * row when it gets one and styles only new rows, then sets the text every time, so a reused row
 * never keeps stale text. The cast of convertView holds because every row this adapter creates is
 * a TextView. Each item id is its position.
 */
package com.zentero.qcoinpay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class QuestionAdapter extends BaseAdapter {
    final Context context;
    final String[] questions;

    QuestionAdapter(Context context, String[] questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public final int getCount() {
        return questions.length;
    }

    @Override
    public final Object getItem(int position) {
        return questions[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView item = (TextView) convertView;
        if (item == null) {
            item = new TextView(context);
            int padding = DensityUtils.dip2px(context, 10.0F);
            item.setPadding(padding, padding, padding, padding);
            item.setTextSize(14.0F);
            item.setTextColor(-13421773);
        }
        item.setText(questions[position]);
        return item;
    }
}
