/*
 * Builds the form where the user sets a payment password: login password, new pay password and its
 * confirmation, a security question picked from a pop-up list, and an answer. The constructor
 * assembles the whole view tree under rootLayout and leaves the inputs, selectedIndex and
 * payCallback in package-visible fields for the helper listeners. SpinnerTouchListener opens the
 * list through showQuestionList, SetPwdConfirmListener validates the fields and calls
 * payCallback.setPayPassword, and onBackPressed either hides the list or asks payCallback to close
 * the page. The list overlay is built the first time it is shown and afterwards is only toggled
 * between VISIBLE and GONE.
 */
package com.zentero.qcoinpay;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentero.qcoinpay.res.LoadResource;

public class PasswordPage {
    LoadResource resourceLoader;
    /**
     * Dimmed full-screen layer that holds listView; it is null until showQuestionList first runs,
     * then kept and switched between VISIBLE and GONE.
     */
    RelativeLayout listOverlay;
    /**
     * Outermost view, returned by getRootLayout; the overlay is added to it after the content, so
     * it draws on top.
     */
    RelativeLayout rootLayout;
    /**
     * Starts at 1 in the constructor; SetPwdConfirmListener sends its decimal string as the
     * question index.
     */
    int selectedIndex;
    /**
     * Shows the current question text; it is filled with SecurityQuestions.questions and shows the
     * first entry at start.
     */
    QuestionSpinner questionSpinner;
    Activity activity;
    EditText loginPwdInput;
    EditText payPwdInput;
    EditText confirmPwdInput;
    /**
     * Receives setPayPassword from SetPwdConfirmListener and closePage from onBackPressed.
     */
    PayActionListener payCallback;
    EditText answerInput;
    /**
     * Created together with listOverlay; onBackPressed uses its visibility to decide whether Back
     * hides the list or closes the page.
     */
    ListView listView;

    /**
     * Builds the complete view tree at once; username is shown after the login-name label and is
     * not stored.
     */
    public PasswordPage(Activity activity, final String username,
            PayActionListener payActionListener) {
        selectedIndex = 1;
        this.activity = activity;
        this.payCallback = payActionListener;
        resourceLoader = LoadResource.getInstance(this.activity);

        // Inner padding for the inputs and the question box, 3 dp converted to pixels.
        int padding = DensityUtils.dip2px(this.activity, 3.0F);
        int pad = 0;
        // Content padding is one twelfth of the shorter screen side, so it is the same in either
        // orientation: a 720×1280 screen gives 720 / 12 = 60 px on each side.
        if (ScreenUtil.getScreenWidth(this.activity) > ScreenUtil
                .getScreenHeight(this.activity))
            pad = ScreenUtil.getScreenHeight(this.activity) / 12;
        else
            pad = ScreenUtil.getScreenWidth(this.activity) / 12;
        // tmp is the 8 dp gap above most rows, and tmp2 is the 12 dp gap above the two section
        // labels.
        int tmp = DensityUtils.dip2px(this.activity, 8.0F);
        int tmp2 = DensityUtils.dip2px(this.activity, 12F);

        rootLayout = new RelativeLayout(this.activity);
        LinearLayout rootContent = new LinearLayout(this.activity);
        rootContent.setOrientation(LinearLayout.VERTICAL);

        // 标题栏
        TextView backText = new TextView(this.activity);
        // 加载标题栏上的返回按钮
        resourceLoader.loadViewBackgroundDrawable(backText, "bg_titlebtn_nor.9.png",
                "bg_titlebtn_press.9.png", "bg_titlebtn_nor.9.png");
        backText.setTextColor(-1);
        backText.setTextSize(13.0F);
        backText.setGravity(Gravity.CENTER);
        backText.setText(StringLookup.lookup(StringIds.goback));
        RelativeLayout.LayoutParams parTitle = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(this.activity, 55.5F),
                DensityUtils.dip2px(this.activity, 32.5F));
        backText.setLayoutParams(parTitle);

        // The title bar receives backText as its button, and GoBackListener is created with this
        // page.
        TitleBarView titleBar = new TitleBarView(this.activity, backText);
        int titleId = DensityUtils.generateViewId();
        titleBar.setId(titleId);
        // 标题设置按钮回调
        titleBar.setBackListener(new GoBackListener(this));
        // -1 is MATCH_PARENT, so the title bar spans the full width at a fixed height of 48.5 dp.
        rootContent.addView(titleBar, new LinearLayout.LayoutParams(-1,
                DensityUtils.dip2px(this.activity, 48.5F)));

        // 标题栏下面阴影
        ImageView titleline = new ImageView(this.activity);
        titleline.setScaleType(ImageView.ScaleType.FIT_XY);
        titleline.setImageDrawable(resourceLoader
                .getResourceDrawable("img_titleshade.png"));
        rootContent.addView(titleline, new LinearLayout.LayoutParams(-1, -2));
        // 内容窗口
        LinearLayout contentLayout = new LinearLayout(this.activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setPadding(pad, pad, pad, pad);

        TextView userNameTip = new TextView(this.activity);
        userNameTip.setSingleLine();
        // -13421773 is the ARGB value 0xff333333, the same dark text color QCoinView uses;
        // -7829368, used for hints and notes, is 0xff888888.
        userNameTip.setTextColor(-13421773);
        userNameTip.setTextSize(16.0F);
        userNameTip.setText(StringLookup.lookup(StringIds.tip_logname)
                + username);

        contentLayout.addView(userNameTip);

        loginPwdInput = new EditText(this.activity);
        loginPwdInput.setSingleLine();
        loginPwdInput.setTextColor(-13421773);
        loginPwdInput.setTextSize(14.0F);
        loginPwdInput.setHintTextColor(-7829368);
        loginPwdInput.setPadding(padding, padding, padding, padding);
        loginPwdInput.setBackgroundDrawable(resourceLoader
                .getResourceDrawable("bg_edt.9.png"));
        loginPwdInput.setHint(StringLookup.lookup(StringIds.tip_logpwd));
        // Text class plus the password variation masks the typed characters; all three password
        // fields use the same flags.
        loginPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(-1,
                DensityUtils.dip2px(this.activity, 33.5F));
        params6.topMargin = tmp;
        contentLayout.addView(loginPwdInput, params6);

        payPwdInput = new EditText(this.activity);
        payPwdInput.setSingleLine();
        payPwdInput.setTextColor(-13421773);
        payPwdInput.setTextSize(14.0F);
        payPwdInput.setHintTextColor(-7829368);
        payPwdInput.setPadding(padding, padding, padding, padding);
        payPwdInput.setBackgroundDrawable(resourceLoader
                .getResourceDrawable("bg_edt.9.png"));
        payPwdInput.setHint(StringLookup.lookup(StringIds.tip_setpay_pwd));
        payPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(-1,
                DensityUtils.dip2px(this.activity, 33.5F));
        params7.topMargin = tmp;
        contentLayout.addView(payPwdInput, params7);

        confirmPwdInput = new EditText(this.activity);
        confirmPwdInput.setSingleLine();
        confirmPwdInput.setTextColor(-13421773);
        confirmPwdInput.setTextSize(14.0F);
        confirmPwdInput.setHintTextColor(-7829368);
        confirmPwdInput.setPadding(padding, padding, padding, padding);
        confirmPwdInput.setBackgroundDrawable(resourceLoader
                .getResourceDrawable("bg_edt.9.png"));
        confirmPwdInput.setHint(StringLookup
                .lookup(StringIds.tip_surepay_pwd));
        confirmPwdInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout.LayoutParams params8 = new LinearLayout.LayoutParams(-1,
                DensityUtils.dip2px(this.activity, 33.5F));
        params8.topMargin = tmp;
        contentLayout.addView(confirmPwdInput, params8);

        TextView payPwdDesText = new TextView(this.activity);
        payPwdDesText.setTextColor(-7829368);
        payPwdDesText.setTextSize(12.0F);
        payPwdDesText.setText(StringLookup
                .lookup(StringIds.tip_pwd_des));
        LinearLayout.LayoutParams params9 = new LinearLayout.LayoutParams(-1,
                -1);
        params9.topMargin = tmp;
        contentLayout.addView(payPwdDesText, params9);

        TextView questionTip = new TextView(this.activity);
        questionTip.setTextColor(-13421773);
        questionTip.setTextSize(16.0F);
        questionTip.setText(StringLookup
                .lookup(StringIds.tip_setsafe_question));
        LinearLayout.LayoutParams params10 = new LinearLayout.LayoutParams(-1,
                -1);
        params10.topMargin = tmp2;
        contentLayout.addView(questionTip, params10);

        // 问题列表
        final Drawable selectedBackground = resourceLoader
                .getResourceDrawable("bg_spriner_press.9.png");// 按下去的样式
        final Drawable normalBackground = resourceLoader
                .getResourceDrawable("bg_spriner_nor.9.png");// 弹起来的样式

        // The question box is a focusable RelativeLayout, not a Spinner; SpinnerTouchListener
        // swaps its pressed and normal backgrounds and opens the question list.
        RelativeLayout spinnerLayout = new RelativeLayout(this.activity);
        spinnerLayout.setBackgroundDrawable(normalBackground);
        spinnerLayout.setPadding(padding, padding, padding, padding);
        spinnerLayout.setFocusable(true);
        spinnerLayout.setFocusableInTouchMode(true);
        spinnerLayout.setOnTouchListener(new SpinnerTouchListener(this,
                selectedBackground, normalBackground));

        // 右侧的小箭头
        ImageView arrowView = new ImageView(this.activity);
        // The arrow needs an id because the question text is laid out LEFT_OF it.
        int arrowId = DensityUtils.generateViewId();
        arrowView.setId(arrowId);
        resourceLoader.loadImageView(arrowView, "img_arrow.png");
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
                 DensityUtils.dip2px(this.activity, 12.5F), DensityUtils.dip2px(this.activity, 7.5F));
        arrowParams.setMargins(padding, padding, padding, padding);
        // -1 in addRule is RelativeLayout.TRUE: the arrow is pinned to the right edge and centred
        // vertically.
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        spinnerLayout.addView(arrowView, arrowParams);

        questionSpinner = new QuestionSpinner(this.activity);
        questionSpinner.setTextSize(14.0F);
        questionSpinner.setTextColor(-13421773);
        questionSpinner.setItems(SecurityQuestions.questions);
        questionSpinner.setText(SecurityQuestions.questions[0]);
        RelativeLayout.LayoutParams spApParams = new RelativeLayout.LayoutParams(-1, -2);
        spApParams.addRule(RelativeLayout.CENTER_VERTICAL,-1);
        // Placing the text LEFT_OF the arrow keeps a long question from running under the arrow
        // image.
        spApParams.addRule(RelativeLayout.LEFT_OF, arrowId);
        spinnerLayout.addView(questionSpinner,spApParams);

        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(-1,
                DensityUtils.dip2px(this.activity, 33.5F));
        params4.topMargin = tmp;
        contentLayout.addView(spinnerLayout, params4);

        // 答案提示
        TextView answerTip = new TextView(this.activity);
        answerTip.setTextSize(16.0F);
        answerTip.setTextColor(-13421773);
        answerTip.setText(StringLookup
                .lookup(StringIds.tip_setsafe_answer));
        LinearLayout.LayoutParams params11 = new LinearLayout.LayoutParams(-1,
                -1);
        params11.topMargin = tmp2;
        contentLayout.addView(answerTip, params11);
        // 答案输入框
        answerInput = new EditText(this.activity);
        answerInput.setSingleLine();
        answerInput.setTextColor(-13421773);
        answerInput.setPadding(padding, padding, padding, padding);
        answerInput.setBackgroundDrawable(resourceLoader
                .getResourceDrawable("bg_edt.9.png"));
        LinearLayout.LayoutParams params12 = new LinearLayout.LayoutParams(-1,
                DensityUtils.dip2px(this.activity, 33.5F));
        params12.topMargin = tmp;
        contentLayout.addView(answerInput, params12);

        TextView answerDesText = new TextView(this.activity);
        answerDesText.setTextColor(-7829368);
        answerDesText.setTextSize(12.0F);
        answerDesText.setText(StringLookup
                .lookup(StringIds.tip_answer_des));
        LinearLayout.LayoutParams params13 = new LinearLayout.LayoutParams(-1,
                -1);
        params13.topMargin = tmp;
        contentLayout.addView(answerDesText, params13);

        // 提交
        TextView submitButton = new TextView(this.activity);
        submitButton.setGravity(Gravity.CENTER);
        submitButton.setTextSize(16.0F);
        submitButton.setTextColor(-1);
        resourceLoader.loadViewBackgroundDrawable(submitButton,
                "btn_nor.9.png", "btn_press.9.png", "btn_nor.9.png");
        submitButton.setText(StringLookup.lookup(StringIds.tip_sure_commit));
        // All validation happens in SetPwdConfirmListener; this button only hands it the page.
        submitButton.setOnClickListener(new SetPwdConfirmListener(this));
        LinearLayout.LayoutParams params14 = new LinearLayout.LayoutParams(-1,
                DensityUtils.dip2px(this.activity, 40.5F));
        params14.topMargin = DensityUtils.dip2px(this.activity, 20.0F);
        contentLayout.addView(submitButton, params14);

        // The form sits in a ScrollView so it can scroll when it is taller than the space below
        // the title bar.
        ScrollView sv = new ScrollView(this.activity);
        sv.addView(contentLayout, new ViewGroup.LayoutParams(-1, -1));

        rootContent.addView(sv, new LinearLayout.LayoutParams(-1, -1));
        // rootContent is the first child of rootLayout; showQuestionList later adds the overlay as
        // a second child, which draws above it.
        rootLayout.addView(rootContent,
                new RelativeLayout.LayoutParams(-1, -1));
    }

    // 显示安全问题列表，首次调用时创建浮层
    static void showQuestionList(PasswordPage page) {
        // The overlay and list are built only once; later calls skip this block and only make the
        // overlay visible again.
        if (page.listOverlay == null) {
            page.listOverlay = new RelativeLayout(page.activity);
            page.listView = new ListView(page.activity);
            // A cache color hint of 0 keeps the list background transparent while scrolling, so
            // the bg_cover drawable shows through.
            page.listView.setCacheColorHint(0);
            page.listView.setDivider(page.resourceLoader
                    .getResourceDrawable("img_line.png"));
            page.resourceLoader.loadViewBackgroundDrawable(page.listView,
                    "bg_cover.9.png");
            QuestionAdapter qd = new QuestionAdapter(
                    page.activity,
                    SecurityQuestions.questions);
            page.listView.setAdapter(qd);
            page.listView.setOnItemClickListener(new QuestionItemClickListener(page, qd));
            // Uses rootLayout's laid-out size, so the page must already be on screen. The list is
            // three quarters of the shorter side: a 1080×1920 root gives 1080 × 3 / 4 = 810 px.
            final int rootLayerWid = page.rootLayout.getWidth();
            final int rootLayerHei = page.rootLayout.getHeight();

            final int listWid;
            if (rootLayerWid > rootLayerHei)
                listWid = rootLayerHei * 3 / 4;
            else
                listWid = rootLayerWid * 3 / 4;
            RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
                    listWid, -2);
            listParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            // 0x88000000 is half-transparent black, which dims the form behind the list;
            // OverlayTouchListener handles touches on the dimmed area.
            page.listOverlay.setBackgroundColor(0x88000000);
            page.listOverlay.setOnTouchListener(new OverlayTouchListener(page));
            // The full-size overlay is added to rootLayout last, so it lies over the whole form.
            page.rootLayout.addView(page.listOverlay, new RelativeLayout.LayoutParams(
                    -1, -1));
            page.listOverlay.addView(page.listView, listParams);
        }
        page.listOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Uses GONE, so the hidden overlay takes no space; if the list has not been built yet, nothing
     * happens.
     */
    final void hideOverlay() {
        if (listOverlay != null)
            listOverlay.setVisibility(View.GONE);
    }

    /**
     * Back first closes an open question list. isShown becomes false once the overlay is GONE,
     * because it checks every ancestor, and only then does Back ask payCallback to close this page
     * by its class name.
     */
    public final void onBackPressed() {
        if (listView != null && listView.isShown())
            hideOverlay();
        else
            payCallback.closePage(PasswordPage.class.getName());
    }

    /**
     * Returns the outermost layout built by the constructor, the same object on every call.
     */
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
