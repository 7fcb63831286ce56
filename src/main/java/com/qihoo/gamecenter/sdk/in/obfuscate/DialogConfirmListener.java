package com.qihoo.gamecenter.sdk.in.obfuscate;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONObject;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final CheckBox checkBox;
    final Activity activity;
    final int code;
    final String tag;
    final JSONObject extra;
    final IDispatcherCallback callback;

    DialogConfirmListener(CheckBox checkBox, Activity activity, int i, String tag, JSONObject jsonObject, IDispatcherCallback callback) {
        this.checkBox = checkBox;
        this.activity = activity;
        this.code = i;
        this.tag = tag;
        this.extra = jsonObject;
        this.callback = callback;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CheckBox box = checkBox;
        if (box.isChecked()) {
            UITool.setPromptEnabled(activity, code, false);
            PayManager.getInstance().dismiss();
        }
        UITool.onConfirm(activity, code, tag, extra);
        if (callback != null) {
            callback.onFinished(null);
        }
        PayManager.getInstance().dismiss();
    }
}
