/*
 * Builds the payment screen in code and manages one reusable modal dialog layer over it. The
 * constructor stacks a title bar, its shadow, the deal-info strip, its shadow and then the payment
 * view's container in a RelativeLayout. Each piece is chained to the one before it with BELOW
 * rules on generated view ids. A loading view sits above everything in the root FrameLayout.
 * showDialog replaces the dialog layer's only child and puts the layer back on top, and hideDialog
 * detaches it. The title bar's back control hides the keyboard and forwards to the
 * PayActionListener passed in.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

public final class PayPage {
    public Activity activity;
    public FrameLayout rootFrame;
    public RelativeLayout contentLayer;
    public View headerView;
    public DealInfoView dealInfo;
    public PaymentView paymentView;
    public LoadingView loadingView;
    public RelativeLayout dialogLayer;
    public ResultPage resultPage;
    private PayData payData;
    PayActionListener listener;
    private LoadResource resources;

    public PayPage(Activity activity, PayData payData,
                   PayActionListener listener) {
        this.activity = activity;
        this.payData = payData;
        this.listener = listener;
        this.resources = LoadResource.getInstance(this.activity);

        this.rootFrame = new FrameLayout(this.activity);
        this.contentLayer = new RelativeLayout(this.activity);
        // contentLayer is the first child of rootFrame, so the loading view and dialog layer added
        // later draw above it.
        this.rootFrame.addView(this.contentLayer);

        TextView backButton = new TextView(this.activity);
        this.resources.loadViewBackgroundDrawable(backButton,
                "bg_titlebtn_nor.9.png", "bg_titlebtn_press.9.png",
                "bg_titlebtn_nor.9.png");
        // -1 as a colour int is ARGB 0xFFFFFFFF, opaque white.
        backButton.setTextColor(-1);
        backButton.setTextSize(13.0F);
        backButton.setGravity(Gravity.CENTER);
        backButton.setId(DensityUtils.generateViewId());
        backButton.setText(StringLookup.lookup(StringIds.goback));
        int btnWidth = DensityUtils.dip2px(this.activity, 55.5F);
        int btnHeight = DensityUtils.dip2px(this.activity, 32.5F);
        backButton.setLayoutParams(new RelativeLayout.LayoutParams(btnWidth,
                btnHeight));
        TitleBarView titleBar = new TitleBarView(this.activity, backButton);
        // Generated ids are what the BELOW rules refer to; a view with no id cannot serve as an
        // anchor.
        titleBar.setId(DensityUtils.generateViewId());
        titleBar.setBackListener(new TitleBackListener(this));
        int titleHeight = DensityUtils.dip2px(this.activity, 48.5F);
        // As a rule argument, -1 is RelativeLayout.TRUE; as a size, -1 is MATCH_PARENT and -2 is
        // WRAP_CONTENT.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                -1, titleHeight);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        this.contentLayer.addView(titleBar, titleParams);
        ImageView shadowView = new ImageView(this.activity);
        shadowView.setId(DensityUtils.generateViewId());
        shadowView.setScaleType(ImageView.ScaleType.FIT_XY);
        shadowView.setImageDrawable(this.resources
                .getResourceDrawable("img_titleshade.png"));
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                -1, -2);
        // The vertical chain is title bar, shadow, deal info, deal shadow, payment container;
        // removing an id or a link breaks every strip below it.
        shadowParams.addRule(RelativeLayout.BELOW, titleBar.getId());
        this.contentLayer.addView(shadowView, shadowParams);
        
        int dealH = DensityUtils.dip2px(this.activity, 35.5F);
        RelativeLayout.LayoutParams dealParams = new RelativeLayout.LayoutParams(
                -1, dealH);
        dealParams.addRule(RelativeLayout.BELOW, shadowView.getId());
        this.dealInfo = new DealInfoView(this.activity);
        LinearLayout layout = this.dealInfo.getRootView();
        // The deal info root needs an id here because the deal shadow's BELOW rule points at it.
        layout.setId(DensityUtils.generateViewId());
        this.contentLayer.addView(layout, dealParams);
        ImageView dealShadow = new ImageView(this.activity);
        dealShadow.setId(DensityUtils.generateViewId());
        dealShadow.setScaleType(ImageView.ScaleType.FIT_XY);
        dealShadow.setImageDrawable(this.resources
                .getResourceDrawable("img_dealshade.png"));
        RelativeLayout.LayoutParams dealShadowParams = new RelativeLayout.LayoutParams(
                -1, -2);
        dealShadowParams.addRule(RelativeLayout.BELOW, layout.getId());
        this.contentLayer.addView(dealShadow, dealShadowParams);
        this.paymentView = new PaymentView(this.activity, this.listener);
        this.paymentView.container.setId(DensityUtils.generateViewId());

        // The payment container sits two MATCH_PARENT RelativeLayouts deep inside a vertical
        // LinearLayout, so it fills all the space under the deal shadow.
        LinearLayout container = new LinearLayout(this.activity);
        container.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout relativeLayout1 = new RelativeLayout(this.activity);
        container.addView(relativeLayout1, new LinearLayout.LayoutParams(-1,
                -1));
        RelativeLayout relativeLayout2 = new RelativeLayout(this.activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                -1, -1);
        relativeLayout2.addView(this.paymentView.container, layoutParams);
        relativeLayout1
                .addView(relativeLayout2, new RelativeLayout.LayoutParams(-1,
                        -1));
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                -1, -1);
        contentParams.addRule(RelativeLayout.BELOW, dealShadow.getId());
        this.contentLayer.addView(container, contentParams);

        this.loadingView = new LoadingView(this.activity);
        this.loadingView.setMessage(StringLookup
                .lookup(StringIds.loading_state_loading));
        // Added last to rootFrame, the loading view covers the content until showDialog removes it
        // or a caller hides it.
        this.rootFrame.addView(this.loadingView);
    }

    /**
     * Shows view as the sole child of the shared dialog layer, on top of rootFrame, replacing any
     * dialog already shown.
     */
    public final void showDialog(View view, boolean isOverlay) {
        if (this.dialogLayer == null) {
            this.dialogLayer = new RelativeLayout(this.activity);
        }
        // isOverlay only chooses the touch listener, DismissTouchListener or BlockTouchListener;
        // both branches set the same background, ARGB 0x88000000, a partly transparent black.
        if (isOverlay) {
            this.dialogLayer.setBackgroundColor(-2013265920);
            this.dialogLayer.setOnTouchListener(new DismissTouchListener(this));
        } else {
            this.dialogLayer.setBackgroundColor(-2013265920);
            this.dialogLayer.setOnTouchListener(new BlockTouchListener(this));
        }
        // The view must carry RelativeLayout.LayoutParams or none at all, since any other params
        // type makes this cast throw.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view
                .getLayoutParams();
        if (params == null) {
            // default: centered, three quarters of the shorter side
            int screenWidth = this.rootFrame.getWidth();
            int screenHeight = this.rootFrame.getHeight();
            int dialogWidth;
            // Width is three quarters of the shorter side: a 1080x1920 root gives 1080*3/4 = 810,
            // and 1920x1080 also gives 810. Before the root has been laid out, both sizes are 0,
            // so the width is 0.
            if (screenWidth > screenHeight) {
                dialogWidth = screenHeight * 3 / 4;
            } else {
                dialogWidth = screenWidth * 3 / 4;
            }
            params = new RelativeLayout.LayoutParams(dialogWidth, -2);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        }
        // Showing any dialog also ends the loading state. The layer is detached first because
        // addView throws if a child already has a parent.
        this.rootFrame.removeView(this.loadingView);
        this.rootFrame.removeView(this.dialogLayer);
        // Only one dialog child exists at a time; the previous one is dropped.
        this.dialogLayer.removeAllViews();
        this.dialogLayer.addView(view, params);
        this.rootFrame.addView(this.dialogLayer);
    }

    public final void hideDialog() {
        // removeView does nothing when the layer is not attached, so repeated calls are harmless;
        // the layer object is kept for reuse.
        if (this.dialogLayer != null)
            this.rootFrame.removeView(this.dialogLayer);
    }
}
