/*
 * Handles the confirm button of a dialog that has a check box. When the box is ticked, the prompt
 * for this code is turned off for the activity before confirming. Then UITool.onConfirm receives
 * the stored code, tag and extra data, the optional callback is told it finished with a null
 * result, and the instance from PayManager.getInstance() is dismissed.
 */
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

    DialogConfirmListener(CheckBox checkBox, Activity activity, int code, String tag, JSONObject extra, IDispatcherCallback callback) {
        this.checkBox = checkBox;
        this.activity = activity;
        this.code = code;
        this.tag = tag;
        this.extra = extra;
        this.callback = callback;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (checkBox.isChecked()) {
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
