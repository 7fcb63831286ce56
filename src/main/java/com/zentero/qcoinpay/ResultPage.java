/*
 * Builds a fixed result screen in code. From top to bottom it holds a title bar with no back
 * button, its shadow, and a header row with a success icon beside title and subtitle text. Below
 * these come a tip line and a confirm button that finishes the activity with result 100. The
 * constructor gives titleText, subtitleText and tipText no text; they are public fields for code
 * outside this class.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

public final class ResultPage {
    Activity activity;
    public LinearLayout rootLayout;
    public TextView titleText;
    public TextView subtitleText;
    public TextView tipText;
    private LoadResource resources;

    public ResultPage(final Activity activity) {
        this.activity = activity;
        this.resources = LoadResource.getInstance(this.activity);

        this.rootLayout = new LinearLayout(this.activity);
        this.rootLayout.setOrientation(LinearLayout.VERTICAL);

        // Passes null where PayPage passes its back button.
        TitleBarView titleBar = new TitleBarView(this.activity, null);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                -1, DensityUtils.dip2px(this.activity, 48.5F));
        this.rootLayout.addView(titleBar, titleParams);
        
        ImageView shadowView = new ImageView(this.activity);
        shadowView.setScaleType(ImageView.ScaleType.FIT_XY);
        shadowView.setImageDrawable(this.resources
                .getResourceDrawable("img_titleshade.png"));
        LinearLayout.LayoutParams shadowParams = new LinearLayout.LayoutParams(
                -1, -2);
        this.rootLayout.addView(shadowView, shadowParams);
        ImageView iconView = new ImageView(this.activity);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The icon image is set as a background, not an image drawable, so the FIT_XY scale type
        // does not apply to it; the 45.5dp square size does.
        this.resources.loadViewBackgroundDrawable(iconView,
                "img_success.png");
        LinearLayout textLayout = new LinearLayout(this.activity);
        textLayout.setOrientation(LinearLayout.VERTICAL);

        this.titleText = new TextView(this.activity);
        // Colours are ARGB: -13421773 is 0xFF333333, dark grey, and -7829368 is 0xFF888888, mid
        // grey.
        this.titleText.setTextColor(-13421773);
        this.titleText.setTextSize(20.0F);
        textLayout.addView(this.titleText, new LinearLayout.LayoutParams(-2,
                -2));

        this.subtitleText = new TextView(this.activity);
        this.subtitleText.setTextColor(-7829368);
        this.subtitleText.setTextSize(14.0F);
        textLayout.addView(this.subtitleText, new LinearLayout.LayoutParams(
                -2, -2));
        // The header row is a horizontal LinearLayout by default, so the icon sits to the left of
        // the stacked title and subtitle.
        LinearLayout headerLayout = new LinearLayout(this.activity);
        int iconSize = DensityUtils.dip2px(this.activity, 45.5F);
        headerLayout.addView(iconView, new LinearLayout.LayoutParams(iconSize,
                iconSize));
        headerLayout.addView(textLayout, new LinearLayout.LayoutParams(-2, -2));
        this.tipText = new TextView(this.activity);
        this.tipText.setTextColor(-7829368);
        this.tipText.setTextSize(14.0F);

        TextView confirmButton = new TextView(this.activity);
        confirmButton.setGravity(Gravity.CENTER);
        confirmButton.setTextSize(16.0F);
        confirmButton.setTextColor(-1);
        this.resources.loadViewBackgroundDrawable(confirmButton,
                "btn_nor.9.png", "btn_press.9.png", "btn_nor.9.png");
        confirmButton.setText(StringLookup.lookup(StringIds.result_msg_back));
        confirmButton.setOnClickListener(new ResultBackListener(this));

        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
                -2, -2);
        // One 20dp margin is shared by the header and the tip: left, top and right, with nothing
        // below.
        int margin = DensityUtils.dip2px(this.activity, 20.0F);
        headerParams.setMargins(margin, margin, margin, 0);
        headerParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.rootLayout.addView(headerLayout, headerParams);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                -2, -2);
        tipParams.setMargins(margin, margin, margin, 0);
        tipParams.gravity = Gravity.CENTER_HORIZONTAL;
        this.rootLayout.addView(this.tipText, tipParams);
        // The button width is the shorter screen side minus 100.5dp, 2px and 54dp. At density 2.0,
        // if dip2px gives 201 and 108, the deduction is 311, and a 1080x1920 screen yields 1080 -
        // 311 = 769px.
        int buttonWidth = DensityUtils.dip2px(this.activity, 100.5F)
                + 2
                + DensityUtils.dip2px(this.activity, 54.0F);
        // Using the shorter side keeps the width the same in portrait and landscape.
        if (ScreenUtil.getScreenWidth(this.activity) > ScreenUtil.getScreenHeight(this.activity)) {
            buttonWidth = ScreenUtil.getScreenHeight(this.activity)
                    - buttonWidth;
        } else {
            buttonWidth = ScreenUtil.getScreenWidth(this.activity) - buttonWidth;
        }
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                buttonWidth, DensityUtils.dip2px(this.activity, 40.5F));
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The button is 40.5dp tall, centred, and 30dp below the tip.
        buttonParams.topMargin = DensityUtils.dip2px(this.activity, 30.0F);
        this.rootLayout.addView(confirmButton, buttonParams);
    }
}
