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
    LoadResource localLoadResource = LoadResource.getInstance(activity);
    setBackgroundDrawable(localLoadResource
        .getResourceDrawable("bg_titlebar.png"));
    setPadding(DensityUtils.dip2px(this.activity, 8.0F), 0,
        DensityUtils.dip2px(this.activity, 8.0F), 0);
    if (backView != null) {
      this.backView = backView;
      RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams) this.backView
          .getLayoutParams();
      localLayoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
      localLayoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, -1);
      addView(this.backView, localLayoutParams1);
    }
    this.contentView = new TextView(this.activity);
    this.contentView.setGravity(Gravity.CENTER);
    this.contentView.setTextSize(20.0F);
    this.contentView.setTextColor(-1);
    this.contentView.setSingleLine();
    this.contentView.setText(StringLookup.lookup(StringIds.app_title));
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
        -1, -1);
    localLayoutParams2.leftMargin = DensityUtils.dip2px(this.activity, 80.0F);
    localLayoutParams2.rightMargin = DensityUtils.dip2px(this.activity, 80.0F);
    addView(this.contentView, localLayoutParams2);
  }

  public final void setBackListener(View.OnClickListener listener) {
    this.backView.setOnClickListener(listener);
  }
}
