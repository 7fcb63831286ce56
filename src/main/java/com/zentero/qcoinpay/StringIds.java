package com.zentero.qcoinpay;

// 模块界面文字的编号，对应 StringLookup 中的表
final class StringIds {
    static final int app_title = 0;
    static final int confirm = 1;
    static final int goback = 2;
    static final int loading_state_loading = 3;
    static final int net_io = 4;
    static final int net_timeout = 5;
    static final int net_ex = 6;
    static final int net_nullpointer = 7;
    static final int net_handshake_ex = 8;
    static final int pay_fail = 9;
    static final int pay_success = 10;
    static final int pay_amount = 11;
    static final int tip_yuan = 12;
    static final int trade_code = 13;
    static final int version_start = 14;
    static final int dialog_vertify_failed = 15;
    static final int error_nosupport = 16;
    static final int error_pwd_none = 17;
    static final int error_set_pwd_none = 18;
    static final int error_set_pwd_rule = 19;
    static final int error_set_pwd_pwddif = 20;
    static final int error_set_pwd_samepwd = 21;
    static final int msg_setpwd_success = 22;
    static final int msg_setpwd_failed = 23;
    static final int paymode_btn_nor = 24;
    static final int result_msg_back = 25;
    static final int tip_logname = 26;
    static final int tip_qcoin_amount = 27;
    static final int tip_bi = 28;
    static final int tip_paypwd = 29;
    static final int tip_findpwdway = 30;
    static final int tip_setpwd = 31;
    static final int tip_nopwd = 32;
    static final int tip_nomore = 33;
    static final int tip_nomore2 = 34;
    static final int tip_nomore3 = 35;
    static final int tip_logpwd = 36;
    static final int tip_setpay_pwd = 37;
    static final int tip_surepay_pwd = 38;
    static final int tip_pwd_des = 39;
    static final int tip_setsafe_question = 40;
    static final int tip_setsafe_answer = 41;
    static final int tip_answer_des = 42;
    static final int tip_sure_commit = 43;
}
