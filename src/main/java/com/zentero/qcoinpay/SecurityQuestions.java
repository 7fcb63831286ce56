/*
 * Fixed list of six security-question prompts; position i is submitted as i + 1.
 */
package com.zentero.qcoinpay;

// 安全问题；提交的是从 1 开始的序号
final class SecurityQuestions {
    static final String[] questions = {
            "您母亲的姓名是？",
            "您父亲的姓名是？",
            "您配偶的姓名是？",
            "您的出生地是？",
            "您小学的校名是？",
            "您最喜欢的颜色是？" };
}
