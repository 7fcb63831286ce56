/*
 * Handles the order-query reply and, on success, builds and shows the Q-coin payment panel.
 * Transport codes 2 to 6 show network errors. For code 1, and only when result_code is "0000",
 * every field of the record object is copied into a map, and the known keys are also copied into
 * an OrderInfo. The order must pass isVertifySucess on the full map and isSupportPay on
 * support_bank before the deal info and payment view are filled. The loading view is hidden at the
 * end on every path.
 */
package com.zentero.qcoinpay;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentero.framework.HttpLoaderCallback;
import com.zentero.framework.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class QueryResultCallback implements HttpLoaderCallback {
    final QcoinActivity activity;

    QueryResultCallback(QcoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void callback(int code, JSONObject json) {
        if (code == 6) {
            this.activity.showError(StringLookup
                    .lookup(StringIds.net_handshake_ex));
        } else if (code == 2) {
            this.activity.showError(StringLookup.lookup(StringIds.net_io));
        } else if (code == 3) {
            this.activity.showError(StringLookup.lookup(StringIds.net_timeout));
        } else if (code == 5) {
                this.activity.showError(StringLookup.lookup(StringIds.net_ex));
        } else if (code == 4) {
                this.activity.showError(StringLookup
                        .lookup(StringIds.net_nullpointer));
        } else if (code == 1) {
            String resultCode = null;
            String resultMsg = null;
            OrderInfo orderInfo = null;
            // The whole map, unknown keys included, is what isVertifySucess receives; OrderInfo
            // keeps only the recognised fields.
            Map<String, String> recordMap = new HashMap<String, String>();

            if (json != null) {
                // If result_code reads but result_msg fails, resultCode is kept. If result_code is
                // missing, both stay null and the record is skipped.
                try {
                    resultCode = json.getString("result_code");
                    resultMsg = json.getString("result_msg");
                } catch (JSONException e) {
                    LogUtil.e("QcoinActivity", "JSONException", e);
                }
                // The constant comes first in equals, so a null resultCode simply fails the test.
                if ((resultCode != null) && ("0000".equals(resultCode))) {
                    try {
                        orderInfo = new OrderInfo();
                        JSONObject local = json
                                .getJSONObject("record");
                        for (@SuppressWarnings("unchecked")
                        Iterator<String> iterator = local.keys(); iterator
                                .hasNext();) {
                            String key = iterator.next();
                            // JSONObject.getString turns numbers and booleans into their string
                            // form. A field with no matching key in the record stays null in
                            // OrderInfo.
                            String value = local.getString(key);
                            recordMap.put(key, value);
                            // Keys matching none of these names go into recordMap only.
                            if ("support_bank".equals(key)) {
                                orderInfo.supportBank = value;
                            } else if ("needLogin"
                                    .equals(key)) {
                                orderInfo.needLogin = value;
                            } else if ("logged".equals(key)) {
                                orderInfo.logged = value;
                            } else if ("logName"
                                    .equals(key)) {
                                orderInfo.logName = value;
                            } else if ("ts".equals(key)) {
                                orderInfo.ts = value;
                            } else if ("product_name".equals(key)) {
                                orderInfo.productName = value;
                            } else if ("rec_amount".equals(key)) {
                                orderInfo.recAmount = value;
                            } else if ("mer_display_name".equals(key)) {
                                orderInfo.merDisplayName = value;
                            } else if ("sign".equals(key)) {
                                orderInfo.sign = value;
                            } else if ("card_pay_type".equals(key)) {
                                orderInfo.cardPayType = value;
                            } else if ("balance".equals(key)) {
                                orderInfo.balance = value;
                            } else if ("haspaypwd".equals(key)) {
                                orderInfo.hasPayPwd = value;
                            }
                        }
                    } catch (JSONException e) {
                        LogUtil.e("QcoinActivity", "JSONException", e);
                        // Any parse error inside the record throws away the partly filled
                        // OrderInfo, so the failure message below is shown instead of the panel.
                        orderInfo = null;
                    }
                }
            }

            // Example: result_code "0001" with result_msg "" leaves orderInfo null and empty text,
            // so the pay_fail default is shown.
            if (orderInfo == null) {
                String message = StringLookup.lookup(StringIds.pay_fail);
                if ((resultMsg != null) && (!"".equals(resultMsg)))
                    message = resultMsg;
                this.activity.showError(message);
            } else if (!this.activity.isVertifySucess(recordMap)) {
                this.activity.showError(StringLookup
                        .lookup(StringIds.dialog_vertify_failed));
            } else if (!this.activity.isSupportPay(orderInfo.supportBank)) {
                this.activity.showError(StringLookup
                        .lookup(StringIds.error_nosupport));
            } else {
                PayPage pPage = this.activity.payPage;
                // The product name and orderInfo are updated on every successful query, even when
                // the block below is skipped.
                pPage.dealInfo.productNameText.setText(orderInfo.productName);
                pPage.paymentView.orderInfo = orderInfo;
                PaymentView view = pPage.paymentView;
                // When payType is already "MOBILE_QCOIN", this whole block, page switch included,
                // is skipped on a repeat query, and the container keeps its current content.
                if (view.payType == null
                        || !view.payType.equals("MOBILE_QCOIN")) {
                    view.payType = "MOBILE_QCOIN";
                    // The container is emptied before the Q-coin root is added back at the end of
                    // this block.
                    view.container.removeAllViews();
                    RelativeLayout.LayoutParams vParams = new RelativeLayout.LayoutParams(
                            -1, -1);
                    if ("MOBILE_QCOIN".equals(view.payType)) {
                        QCoinView qcoinView = view.qcoinView;
                        OrderInfo order = view.orderInfo;
                        // the pay panel is built only on first use
                        if (qcoinView.payPanel == null) {
                            qcoinView.userInfo = order;
                            // qcoinView.padding is 3dp; the local padding of 15dp is applied to
                            // the pay panel's left, right and bottom.
                            qcoinView.padding = DensityUtils.dip2px(
                                    qcoinView.activity, 3.0F);
                            int padding = DensityUtils.dip2px(
                                    qcoinView.activity, 15.0F);
                            ScrollView scrollView = new ScrollView(
                                    qcoinView.activity);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    -1, -1);
                            params.setMargins(0, DensityUtils.dip2px(
                                    qcoinView.activity, 10.0F), 0, 0);
                            qcoinView.rootView.addView(scrollView, params);
                            RelativeLayout scrollLayout = new RelativeLayout(
                                    qcoinView.activity);
                            // A ScrollView accepts only one direct child, so the panel and the
                            // error tip share one wrapping RelativeLayout.
                            scrollView.addView(scrollLayout);
                            qcoinView.payPanel = new LinearLayout(
                                    qcoinView.activity);
                            qcoinView.payPanel.setOrientation(LinearLayout.VERTICAL);
                            qcoinView.payPanel.setPadding(padding, 0,
                                    padding, padding);
                            RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
                                    -1, -2);
                            scrollLayout
                                    .addView(qcoinView.payPanel, panelParams);
                            // Added after payPanel in the same RelativeLayout, errorTip draws
                            // above the panel.
                            scrollLayout.addView(qcoinView.errorTip);
                            // refreshInfo runs with the current Configuration before infoLayout is
                            // placed into the panel.
                            qcoinView.refreshInfo(qcoinView.activity
                                    .getResources().getConfiguration());
                            LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                                    -1, -2);
                            qcoinView.payPanel.addView(qcoinView.infoLayout,
                                    infoParams);
                            ImageView imageView = new ImageView(
                                    qcoinView.activity);
                            imageView
                                    .setScaleType(ImageView.ScaleType.FIT_XY);
                            qcoinView.resourceLoader.loadImageView(imageView,
                                    "img_line.png");
                            qcoinView.payPanel.addView(
                                    imageView,
                                    new LinearLayout.LayoutParams(-1, -2));
                            // The amount row holds a label, rec_amount shown exactly as received,
                            // and the unit text. It is qcoinView.contentWidth wide, centred, with
                            // a 12dp top margin.
                            LinearLayout amountLayout = new LinearLayout(
                                    qcoinView.activity);
                            amountLayout.setOrientation(LinearLayout.HORIZONTAL);
                            TextView amountLabel = new TextView(
                                    qcoinView.activity);
                            // Colour ints are ARGB: -13421773 is 0xFF333333, dark grey, and
                            // -2555904 is 0xFFD90000, red.
                            amountLabel.setTextColor(-13421773);
                            amountLabel.setTextSize(20.0F);
                            amountLabel.setText(StringLookup.lookup(
                                    StringIds.pay_amount));
                            amountLayout.addView(amountLabel);

                            TextView amountText = new TextView(
                                    qcoinView.activity);
                            amountText.setSingleLine();
                            amountText.setTextColor(-2555904);
                            amountText.setTextSize(20.0F);
                            amountText.setText(qcoinView.userInfo.recAmount);
                            amountLayout.addView(amountText);
                            TextView tipYuan = new TextView(
                                    qcoinView.activity);
                            tipYuan.setTextColor(-13421773);
                            tipYuan.setTextSize(20.0F);
                            tipYuan.setText(StringLookup.lookup(
                                    StringIds.tip_yuan));
                            amountLayout.addView(tipYuan);
                            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(
                                    qcoinView.contentWidth, -2);
                            amountParams.gravity = Gravity.CENTER_HORIZONTAL;
                            amountParams.topMargin = DensityUtils
                                    .dip2px(qcoinView.activity, 12.0F);
                            qcoinView.payPanel.addView(amountLayout,
                                    amountParams);

                            // contentLayout is added empty, wrap-sized and centred under the
                            // amount row, with a 12dp top margin.
                            qcoinView.contentLayout = new LinearLayout(
                                    qcoinView.activity);

                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    -2, -2);
                            layoutParams.topMargin = DensityUtils
                                    .dip2px(qcoinView.activity, 12.0F);
                            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                            qcoinView.payPanel.addView(
                                    qcoinView.contentLayout,
                                    layoutParams);

                            TextView tip = new TextView(
                                    qcoinView.activity);
                            tip.setId(DensityUtils.generateViewId());
                            tip.setSingleLine();
                            tip.setTextColor(-13421773);
                            tip.setTextSize(10.0F);
                            tip.setGravity(Gravity.RIGHT);
                            // The version tip joins the version_start text with
                            // VersionInfo.version. It is right-aligned on one line, 15dp from the
                            // right edge.
                            tip.setText(StringLookup.lookup(
                                    StringIds.version_start)
                                    + VersionInfo.version);
                            int tipPadding = DensityUtils.dip2px(
                                    qcoinView.activity, 15.0F);
                            LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
                                    -1, -2);
                            tipParams.rightMargin = tipPadding;
                            qcoinView.payPanel.addView(tip, tipParams);
                        }
                        // balance must be a numeric string, since Float.parseFloat throws on null
                        // or non-numeric text and this is outside the try above. Example: "0.00"
                        // parses to 0.0, so page 2 is chosen.
                        boolean balanceEmpty = Float
                                .parseFloat(view.orderInfo.balance) == 0.0f;
                        // Page choice for a non-zero balance: hasPayPwd other than "Y" gives page
                        // 1; "Y" with canPay() gives page 0; "Y" without it gives page 2. For
                        // example, balance "12.5" with hasPayPwd "N" shows page 1.
                        if (!balanceEmpty) {
                            if (!view.orderInfo.hasPayPwd.equals("Y")) {
                                view.qcoinView.switchPage(1);
                            } else if (view.canPay()) {
                                view.qcoinView.switchPage(0);
                            } else {
                                view.qcoinView.switchPage(2);
                            }
                        } else {
                            view.qcoinView.switchPage(2);
                        }
                        // The root is attached only after the page is chosen, filling the
                        // container emptied above.
                        view.container.addView(view.qcoinView.rootView, vParams);
                    }
                }
            }
        }
        // GONE is used here, while PayPage.showDialog removes the loading view from its parent
        // instead; both end the loading display.
        this.activity.payPage.loadingView.setVisibility(View.GONE);
    }
}
