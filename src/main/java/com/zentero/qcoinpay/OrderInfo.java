/*
 * Plain mutable record of order-query fields, all kept as strings; PaymentView.canPay parses
 * balance and recAmount as floats.
 */
package com.zentero.qcoinpay;

// 订单查询应答中的 record
public final class OrderInfo {
    public String supportBank;
    public String needLogin;
    public String logged;
    public String logName;
    public String ts;
    public String productName;
    public String recAmount;
    public String merDisplayName;
    public String sign;
    public String cardPayType;
    public String balance;
    public String hasPayPwd;
}
