/*
 * Bundle of the host's order details and signing settings, held in public final fields so each
 * value is fixed at construction.
 */
package com.zentero.qcoinpay;

// 宿主传入的订单信息；serverUrl 由宿主配置
public final class PayData {
    /**
     * All seven values are stored as given without validation, and amount stays a string.
     */
    public final String serverUrl;
    public final String signKey;
    public final String merchantCode;
    public final String tradeNo;
    public final String productName;
    public final String amount;
    public final String userName;

    public PayData(String serverUrl, String signKey, String merchantCode, String tradeNo,
            String productName, String amount, String userName) {
        this.serverUrl = serverUrl;
        this.signKey = signKey;
        this.merchantCode = merchantCode;
        this.tradeNo = tradeNo;
        this.productName = productName;
        this.amount = amount;
        this.userName = userName;
    }
}
