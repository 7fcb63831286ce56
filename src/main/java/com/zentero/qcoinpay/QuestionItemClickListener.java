/*
 * Handles a pick from the security-question list on PasswordPage: it stores the choice, shows its
 * text and closes the overlay.
 */
package com.zentero.qcoinpay;

import android.view.View;
import android.widget.AdapterView;

final class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    final PasswordPage page;
    final QuestionAdapter adapter;

    QuestionItemClickListener(PasswordPage page, QuestionAdapter adapter) {
        this.page = page;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored one-based, so the first row gives index 1, matching the numbering
        // SecurityQuestions submits.
        page.selectedIndex = position + 1;
        page.questionSpinner.setText((String) adapter.getItem(position));
        page.hideOverlay();
    }
}
