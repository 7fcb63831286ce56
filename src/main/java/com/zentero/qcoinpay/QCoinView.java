/*
 * Builds the Q-coin payment screen for one activity. The constructor fixes contentWidth from the
 * screen size. switchPage swaps one of three lazily built panels into contentLayout: a password
 * entry with a submit button, a set-password prompt, or a no-more-options notice. The button
 * listeners read pwdInput, errorTip, userInfo and payCallback back from this object, and
 * PwdSubmitListener passes the entered password to payCallback.pay. refreshInfo rebuilds the user
 * line from userInfo and lays it out horizontally or vertically depending on whether the text
 * fits.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Html;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

public final class QCoinView {
    private final String logTag = "ModuleQCion";
    /**
     * Holds whichever panel switchPage shows; it is emptied before each swap, and
     * PwdSubmitListener also uses it as the reference frame for placing errorTip.
     */
    public LinearLayout contentLayout;
    public Activity activity;
    /**
     * Package-visible so the button listeners can call pay and showSetPasswordPage on it.
     */
    PayActionListener payCallback;
    /**
     * Created only when page 0 is first built; PwdSubmitListener reads the password from it.
     */
    EditText pwdInput;

    public LinearLayout payPanel;
    public LinearLayout infoLayout;// 用户信息的容器
    public ErrorTip errorTip;// 错误信息条
    /**
     * Supplies logName and balance; it must be set before refreshInfo runs or the set-password
     * button is used.
     */
    public OrderInfo userInfo;
    /**
     * Width in pixels of the password field, the buttons and the tip row; it is fixed once in the
     * constructor.
     */
    public int contentWidth;

    public LoadResource resourceLoader;
    public int padding;
    /**
     * Top margin between stacked rows, 8 dp converted to pixels.
     */
    private int margin;

    public RootView rootView;

    public QCoinView(Activity activity, PayActionListener payCallback) {
        this.activity = activity;
        this.payCallback = payCallback;
        resourceLoader = LoadResource.getInstance(this.activity);

        errorTip = new ErrorTip(this.activity);

        rootView = new RootView(this, this.activity);

        rootView.setBackgroundColor(Color.WHITE);

        margin = DensityUtils.dip2px(this.activity, 8);

        // 54 dp is taken off the shorter screen side so the width fits in either orientation: if
        // 54 dp comes to 108 px, a 720×1280 screen gives 720 − 108 = 612.
        int tmp = DensityUtils.dip2px(this.activity, 54);
        if (ScreenUtil.getScreenWidth(this.activity) > ScreenUtil
                .getScreenHeight(this.activity)) {
            contentWidth = ScreenUtil.getScreenHeight(this.activity) - tmp;// 屏幕的宽度-每边的间隙
        } else {
            contentWidth = ScreenUtil.getScreenWidth(this.activity) - tmp;// 屏幕的宽度-每边的间隙
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the tip keeps its place and nothing shifts when it is
     * hidden.
     */
    public final void hideErrorTip() {
        errorTip.setVisibility(View.INVISIBLE);
    }

    // 切换页面，0：密码空白提示;1：还没有设置密码，提示去设置;2：没有更多的信息，登陆浏览器
    public final void switchPage(int index) {
        // Each page is built on its first request and cached in its field, so later switches reuse
        // the same views and keep any typed text; an index other than 0, 1 or 2 changes nothing.
        if (index == 0) {
            if (pwdLayout == null) {
                pwdLayout = new LinearLayout(activity);
                pwdLayout.setOrientation(LinearLayout.VERTICAL);
                pwdInput = new EditText(activity);
                pwdInput.setPadding(padding, padding, padding, padding);
                pwdInput.setBackgroundDrawable(resourceLoader
                        .getResourceDrawable("bg_edt.9.png"));
                pwdInput.setSingleLine();
                pwdInput.setTextSize(14.0F);
                pwdInput.setTextColor(0xff333333);
                pwdInput.setHint(StringLookup.lookup(StringIds.tip_paypwd));
                pwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                LinearLayout.LayoutParams lyptPwd = new LinearLayout.LayoutParams(
                        contentWidth,
                        DensityUtils.dip2px(activity, 33.5f));
                lyptPwd.setMargins(0, margin, 0, 0);
                pwdLayout.addView(pwdInput, lyptPwd);
                TextView findTip = new TextView(activity);
                findTip.setTextSize(12.0F);
                findTip.setTextColor(Color.GRAY);
                findTip.setText(StringLookup.lookup(StringIds.tip_findpwdway));
                pwdLayout.addView(findTip);

                TextView button = new TextView(activity);
                // The listener receives the button so it can disable it before paying.
                button.setOnClickListener(new PwdSubmitListener(this, button));
                resourceLoader.loadViewBackgroundDrawable(button,
                        "btn_nor.9.png", "btn_press.9.png", "btn_nor.9.png");
                button.setGravity(Gravity.CENTER);
                button.setTextColor(Color.WHITE);
                button.setTextSize(16.0F);
                button.setText(StringLookup.lookup(StringIds.paymode_btn_nor));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        contentWidth,
                        DensityUtils.dip2px(activity, 40.5f));
                params.topMargin = margin;
                pwdLayout.addView(button, params);
            }
            // contentLayout is emptied first because a view can have only one parent, and only one
            // page should show at a time.
            contentLayout.removeAllViews();
            contentLayout.addView(pwdLayout);
        } else if (index == 2) {
            if (noMoreLayout == null) {
                noMoreLayout = new LinearLayout(activity);
                noMoreLayout.setOrientation(LinearLayout.VERTICAL);
                TextView notip = new TextView(activity);
                notip.setTextSize(16.0F);
                notip.setTextColor(0xffd90000);
                notip.setText(StringLookup.lookup(StringIds.tip_nomore));
                noMoreLayout.addView(notip);

                TextView tip = new TextView(activity);
                tip.setTextSize(12.0F);
                tip.setTextColor(Color.GRAY);
                tip.setText(Html.fromHtml(StringLookup.lookup(StringIds.tip_nomore2)
                        + "<font color='#396ec6'>pay.example</font>"
                        + StringLookup.lookup(StringIds.tip_nomore3)));

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        contentWidth,
                        DensityUtils.dip2px(activity, 40.5f));
                params.topMargin = margin;
                noMoreLayout.addView(tip, params);
            }
            contentLayout.removeAllViews();
            contentLayout.addView(noMoreLayout);
        } else if (index == 1) {
            if (setPwdLayout == null) {
                setPwdLayout = new LinearLayout(activity);
                setPwdLayout.setOrientation(LinearLayout.VERTICAL);
                TextView button = new TextView(activity);
                // As on page 0, the button is passed in so its listener can disable it before
                // asking for the set-password page.
                button.setOnClickListener(new SetPwdClickListener(this, button));
                resourceLoader.loadViewBackgroundDrawable(button,
                        "btn_nor.9.png", "btn_press.9.png", "btn_nor.9.png");
                button.setGravity(Gravity.CENTER);
                button.setTextColor(Color.WHITE);
                button.setTextSize(16.0F);
                button.setText(StringLookup.lookup(StringIds.tip_setpwd));
                LinearLayout.LayoutParams setpwdp = new LinearLayout.LayoutParams(
                        contentWidth,
                        DensityUtils.dip2px(activity, 40.5f));
                setpwdp.topMargin = margin;
                setPwdLayout.addView(button, setpwdp);
                TextView tip = new TextView(activity);
                tip.setTextSize(12.0F);
                tip.setTextColor(Color.GRAY);
                tip.setText(StringLookup.lookup(StringIds.tip_nopwd));
                setPwdLayout.addView(tip);
            }
            contentLayout.removeAllViews();
            contentLayout.addView(setPwdLayout);
        }
    }

    /**
     * Cached pages for switchPage; each stays null until its index is first shown.
     */
    private LinearLayout setPwdLayout, pwdLayout, noMoreLayout;

    // 不同屏幕旋转的时候调用
    public final void refreshInfo(Configuration newConfig) {

        // An existing infoLayout is reused, so whichever parent holds it keeps the same object
        // across rotations; only its children are rebuilt.
        if (infoLayout != null)
            infoLayout.removeAllViews();
        else
            infoLayout = new LinearLayout(activity);

        // Reads userInfo directly, so userInfo must be set before this method runs.
        final String logName = StringLookup.lookup(StringIds.tip_logname)
                + userInfo.logName;
        TextView nameTV = new TextView(activity);
        nameTV.setSingleLine();
        nameTV.setTextSize(12.0F);
        nameTV.setTextColor(0xff333333);
        nameTV.setText(logName);

        final String leftCoin = StringLookup.lookup(StringIds.tip_qcoin_amount)
                + userInfo.balance + StringLookup.lookup(StringIds.tip_bi);
        TextView leftTV = new TextView(activity);
        leftTV.setSingleLine();
        leftTV.setTextSize(12.0F);
        leftTV.setTextColor(0xff333333);
        leftTV.setText(leftCoin);

        // 检测是否要竖向排列
        int wid;
        // In landscape the available width is the longer screen side minus 54 dp; otherwise the
        // portrait contentWidth from the constructor is used.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            int tmp = DensityUtils.dip2px(activity, 54);
            if (ScreenUtil.getScreenWidth(activity) < ScreenUtil
                    .getScreenHeight(activity)) {
                wid = ScreenUtil.getScreenHeight(activity) - tmp;
            } else {
                wid = ScreenUtil.getScreenWidth(activity) - tmp;// 屏幕的宽度-每边的间隙
            }
        } else {
            wid = contentWidth;
        }
        // 超出一行的范围，竖向排列用户信息
        if (nameTV.getPaint().measureText(logName)
                + leftTV.getPaint().measureText(leftCoin) >= wid) {
            // This branch runs when the summed drawn widths of the two texts reach wid: 330 px +
            // 290 px = 620 px against 612 px stacks them vertically. The 24 px gap added below is
            // not counted.
            infoLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
        LinearLayout.LayoutParams log = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 24 is raw pixels, not dp, so the gap between name and balance looks narrower on denser
        // screens.
        log.rightMargin = 24;
        infoLayout.addView(nameTV, log);
        infoLayout.addView(leftTV);
    }
}
