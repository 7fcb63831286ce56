/*
 * Builds a dialog-style card entirely in code. It has a title row with a close control on its
 * right, an image divider, and a scrolling text area with an optional icon to its left. Below that
 * come zero, one or two buttons, depending on which button texts are non-empty. Background images
 * are applied by file name through LoadResource, and pixel sizes come from DensityUtils.dip2px.
 * The public setters only change text or attach click listeners on views the constructor already
 * built.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

public final class CoverView extends LinearLayout {
  private LoadResource res;
  private TextView closeView;
  /**
   * Both buttons are always created and kept in fields, even when they are never added to the
   * layout, so the listener setters always have an object to work on.
   */
  private TextView firstBtn;
  private TextView secondBtn;
  private Activity activity;
  private LinearLayout twoLayout;
  private TextView tex;
  private TextView title;

  /**
   * iconName is an optional drawable shown left of the content; a button is
   * only added when its text is non-empty.
   */
  public CoverView(Activity activity, String iconName,
      String firstText, String secondText) {
    super(activity);
    this.activity = activity;
    this.res = LoadResource.getInstance(this.activity);
    // Margin and padding both start at 10 dip; margin also spaces the divider, content row and
    // button area from what is above them.
    int margin = DensityUtils.dip2px(this.activity, 10.0F);
    int padding = DensityUtils.dip2px(this.activity, 10.0F);
    setOrientation(VERTICAL);
    this.res.loadViewBackgroundDrawable(this, "bg_cover.9.png");
    setPadding(padding, padding, padding, padding);
    RelativeLayout localRelativeLayout = new RelativeLayout(this.activity);
    // closeSize is both the square size of the close control and the title's right margin, so the
    // single-line title stops short of the close control aligned to the right edge.
    int closeSize = DensityUtils.dip2px(this.activity, 18.5F);
    this.title = new TextView(this.activity);
    this.title.setSingleLine();
    // -13421773 is opaque 0xFF333333, the dark gray also used for both button texts.
    this.title.setTextColor(-13421773);
    this.title.setTextSize(16.0F);
    this.title.setText(StringLookup.lookup(StringIds.app_title));
    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the title spans the row width minus its right
    // margin.
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(
        -1, -2);
    localLayoutParams1.rightMargin = closeSize;
    localRelativeLayout.addView(this.title, localLayoutParams1);
    this.closeView = new TextView(this.activity);
    this.closeView.setGravity(Gravity.CENTER);
    this.closeView.setSingleLine();
    this.closeView.setTextColor(-1);
    this.closeView.setTextSize(8.0F);
    this.closeView.setText(StringLookup.lookup(StringIds.close));
    this.res.loadViewBackgroundDrawable(this.closeView, "img_close.png");
    RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
        closeSize, closeSize);
    // The -1 passed to addRule is RelativeLayout.TRUE, which switches the alignment rule on.
    localLayoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
    localRelativeLayout.addView(this.closeView, localLayoutParams2);
    addView(localRelativeLayout);
    ImageView localImageView = new ImageView(this.activity);
    localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    this.res.loadViewBackgroundDrawable(localImageView, "img_line.png");
    LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(
        -1, -2);
    localLayoutParams3.topMargin = margin;
    addView(localImageView, localLayoutParams3);
    // twoLayout keeps LinearLayout's default horizontal orientation, so an icon added first sits
    // to the left of the scroll view.
    this.twoLayout = new LinearLayout(this.activity);
    ScrollView localScrollView = new ScrollView(this.activity);
    this.tex = new TextView(this.activity);
    // -7829368 is opaque 0xFF888888, a lighter gray that sets the body text apart from the title.
    this.tex.setTextColor(-7829368);
    this.tex.setTextSize(14.0F);
    localScrollView.addView(this.tex);
    // A null or empty iconName skips the icon, leaving the scroll view alone in the content row.
    if ((iconName != null) && (!"".equals(iconName))) {
      ImageView localImageView2 = new ImageView(this.activity);
      this.res.loadViewBackgroundDrawable(localImageView2, iconName);
      int iconSize = DensityUtils.dip2px(this.activity, 30.5F);
      LinearLayout.LayoutParams localLayoutParams5 = new LinearLayout.LayoutParams(
          iconSize, iconSize);
      this.twoLayout.addView(localImageView2, localLayoutParams5);
    }
    LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(
        -2, -2);
    this.twoLayout.addView(localScrollView, localLayoutParams4);
    LinearLayout.LayoutParams localLayoutParams9 = new LinearLayout.LayoutParams(
        -2, -2);
    localLayoutParams9.topMargin = margin;
    localLayoutParams9.leftMargin = margin;
    localLayoutParams9.rightMargin = margin;
    // The content row wraps its children, so this gravity centers the whole row under the title.
    localLayoutParams9.gravity = Gravity.CENTER_HORIZONTAL;
    addView(this.twoLayout, localLayoutParams9);
    this.firstBtn = new TextView(this.activity);
    this.firstBtn.setGravity(Gravity.CENTER);
    this.firstBtn.setTextColor(-13421773);
    this.firstBtn.setTextSize(14.0F);
    this.firstBtn.setText(firstText);
    // Three image names are passed for the button background; the first and third are the same
    // image.
    this.res.loadViewBackgroundDrawable(this.firstBtn,
        new String[] { "bg_coverbtn_nor.png", "bg_coverbtn_press.png",
            "bg_coverbtn_nor.png" });
    this.secondBtn = new TextView(this.activity);
    this.secondBtn.setGravity(Gravity.CENTER);
    this.secondBtn.setTextColor(-13421773);
    this.secondBtn.setTextSize(14.0F);
    this.secondBtn.setText(secondText);
    this.res.loadViewBackgroundDrawable(this.secondBtn, new String[] {
        "bg_coverbtn_nor.png", "bg_coverbtn_press.png", "bg_coverbtn_nor.png" });
    // Both texts non-empty: the buttons share one row with weight 1 each, and the margins on their
    // facing sides leave a gap of two margins (20 dip) between them. The return skips the
    // single-button branches below.
    if ((firstText != null) && (!"".equals(firstText))
        && (secondText != null) && (!"".equals(secondText))) {
      LinearLayout localLinearLayout = new LinearLayout(this.activity);
      LinearLayout.LayoutParams localLayoutParams6 = new LinearLayout.LayoutParams(
          -1, DensityUtils.dip2px(this.activity, 39.5F));
      localLayoutParams6.weight = 1.0F;
      localLayoutParams6.rightMargin = margin;
      localLinearLayout.addView(this.firstBtn, localLayoutParams6);
      LinearLayout.LayoutParams localLayoutParams7 = new LinearLayout.LayoutParams(
          -1, DensityUtils.dip2px(this.activity, 39.5F));
      localLayoutParams7.weight = 1.0F;
      localLayoutParams7.leftMargin = margin;
      localLinearLayout.addView(this.secondBtn, localLayoutParams7);
      LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams(
          -1, -1);
      localLayoutParams8.topMargin = margin;
      addView(localLinearLayout, localLayoutParams8);
      return;
    }
    // Only the first text non-empty: that button alone is added at a fixed 105.5 × 39.5 dip,
    // centered. When neither text is non-empty, no button is added at all.
    if ((firstText != null) && (!"".equals(firstText))) {
      LinearLayout.LayoutParams localLayoutParams10 = new LinearLayout.LayoutParams(
          DensityUtils.dip2px(this.activity, 105.5F),
          DensityUtils.dip2px(this.activity, 39.5F));
      localLayoutParams10.gravity = Gravity.CENTER;
      localLayoutParams10.topMargin = margin;
      addView(this.firstBtn, localLayoutParams10);
      return;
    }
    // Only the second text non-empty: it gets the same fixed size and centering as the lone first
    // button.
    if ((secondText != null) && (!"".equals(secondText))) {
      LinearLayout.LayoutParams localLayoutParams11 = new LinearLayout.LayoutParams(
          DensityUtils.dip2px(this.activity, 105.5F),
          DensityUtils.dip2px(this.activity, 39.5F));
      localLayoutParams11.gravity = Gravity.CENTER;
      localLayoutParams11.topMargin = margin;
      addView(this.secondBtn, localLayoutParams11);
    }
  }

  public final void setCloseListener(View.OnClickListener listener) {
    this.closeView.setOnClickListener(listener);
  }

  /**
   * The text goes into the TextView held by the ScrollView built in the constructor.
   */
  public final void setContent(String text) {
    this.tex.setText(text);
  }

  /**
   * A listener can still be attached when this button was never added because its text was empty;
   * it just has no visible target.
   */
  public final void setFirstButtonListener(
      View.OnClickListener listener) {
    this.firstBtn.setOnClickListener(listener);
  }

  public final void setSecondButtonListener(
      View.OnClickListener listener) {
    this.secondBtn.setOnClickListener(listener);
  }

  public final void setTitle(String text) {
    this.title.setText(text);
  }
}
