/*
 * Builds a loading overlay in code. A message sits centered, an animated spinner built from
 * numbered frame images sits above it, and a confirm button that starts hidden sits below it.
 * After construction, only the message text can be changed, through setMessage.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

public final class LoadingView extends RelativeLayout {
  private Button confirm;
  private TextView message;
  private ProgressBar progressBar;

  public LoadingView(Activity activity) {
    super(activity);
    // -2013265920 is 0x88000000, a partly transparent black behind the content.
    setBackgroundColor(-2013265920);
    this.message = new TextView(activity);
    // The message needs an id because the spinner's ABOVE rule and the button's BELOW rule both
    // anchor to it.
    this.message.setId(DensityUtils.generateViewId());
    this.message.setTextSize(16.0F);
    this.message.setTextColor(-1);
    RelativeLayout.LayoutParams localLayoutParams1 = new RelativeLayout.LayoutParams(
        -2, -2);
    localLayoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
    addView(this.message, localLayoutParams1);
    this.progressBar = new ProgressBar(activity);
    LoadResource localLoadResource = LoadResource.getInstance(activity);
    AnimationDrawable localAnimationDrawable = new AnimationDrawable();
    // frames loading1.png .. loading12.png, 75 ms each
    for (int i = 1;; i++) {
      // The loop has no exit condition of its own. When i reaches 13 this block finishes the
      // layout and returns, so it runs once, after frame 12 is added.
      if (i >= 13) {
        // Not one-shot, so the 12 frames repeat; one cycle lasts 12 × 75 = 900 ms.
        localAnimationDrawable.setOneShot(false);
        this.progressBar.setIndeterminateDrawable(localAnimationDrawable);
        int j = DensityUtils.dip2px(activity, 32.5F);
        RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
            j, j);
        localLayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        localLayoutParams2.addRule(RelativeLayout.ABOVE, this.message.getId());
        addView(this.progressBar, localLayoutParams2);
        this.confirm = new Button(activity);
        this.confirm.setTextColor(-13421773);
        this.confirm.setTextSize(16.0F);
        this.confirm.setText(StringLookup.lookup(StringIds.confirm));
        // GONE means the button takes no space until its visibility changes.
        this.confirm.setVisibility(View.GONE);
        localLoadResource.loadViewBackgroundDrawable(this.confirm,
            "bg_coverbtn_nor.png", "bg_coverbtn_press.png", "bg_coverbtn_nor.png");
        RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(
            DensityUtils.dip2px(activity, 105.5F),
            DensityUtils.dip2px(activity, 39.5F));
        localLayoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        localLayoutParams3.addRule(RelativeLayout.BELOW, this.message.getId());
        localLayoutParams3.topMargin = DensityUtils.dip2px(activity, 20.0F);
        addView(this.confirm, localLayoutParams3);
        return;
      }
      localAnimationDrawable.addFrame(
          localLoadResource.getResourceDrawable("loading" + i + ".png"), 75);
    }
  }

  public final void setMessage(String text) {
    this.message.setText(text);
  }
}
