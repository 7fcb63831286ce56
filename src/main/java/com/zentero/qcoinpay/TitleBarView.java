/*
 * Builds a title bar in code. It has a background image, an optional caller-supplied back view
 * pinned left and vertically centered, and a centered single-line title. setBackListener attaches
 * a click listener to that back view.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

public final class TitleBarView extends RelativeLayout {
  private Activity activity;
  private View backView;
  private TextView contentView;

  public TitleBarView(Activity activity, View backView) {
    super(activity);
    this.activity = activity;
    LoadResource resources = LoadResource.getInstance(activity);
    setBackgroundDrawable(resources
        .getResourceDrawable("bg_titlebar.png"));
    setPadding(DensityUtils.dip2px(this.activity, 8.0F), 0,
        DensityUtils.dip2px(this.activity, 8.0F), 0);
    // A non-null backView must already carry RelativeLayout.LayoutParams, because those params are
    // cast, given alignment rules and reused when adding the view.
    if (backView != null) {
      this.backView = backView;
      RelativeLayout.LayoutParams backParams = (RelativeLayout.LayoutParams) this.backView
          .getLayoutParams();
      backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
      backParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
      addView(this.backView, backParams);
    }
    this.contentView = new TextView(this.activity);
    this.contentView.setGravity(Gravity.CENTER);
    this.contentView.setTextSize(20.0F);
    this.contentView.setTextColor(-1);
    this.contentView.setSingleLine();
    this.contentView.setText(StringLookup.lookup(StringIds.app_title));
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
        -1, -1);
    // The title fills the bar, but 80 dip margins on both sides keep its centered text clear of
    // the back view.
    titleParams.leftMargin = DensityUtils.dip2px(this.activity, 80.0F);
    titleParams.rightMargin = DensityUtils.dip2px(this.activity, 80.0F);
    addView(this.contentView, titleParams);
  }

  /**
   * The backView field is set only when the constructor received a non-null view, so this needs a
   * back view to have been supplied.
   */
  public final void setBackListener(View.OnClickListener listener) {
    this.backView.setOnClickListener(listener);
  }
}
