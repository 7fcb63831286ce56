// Stand-in for the 360 game SDK (a sign-in and billing service): it acts on the intent's function_code
// with plain dialogs and answers in the SDK's JSON. Pay answers unpaid unless a test switches it.
package com.qihoopay.insdk.matrix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Matrix {
    private static boolean payAccepted;
    private static String extData;

    /** Only tests call this: the stand-in then accepts pay requests. */
    public static void setPayAccepted(boolean accepted) {
        payAccepted = accepted;
    }

    /** The last role data handed to the 360 side. */
    public static String getExtData() {
        return extData;
    }

    public static void invokeActivity(Context context, Intent intent, final IDispatcherCallback callback) {
        int code = intent.getIntExtra("function_code", 0);
        if (code == 1 || code == 14) {
            final EditText account = new EditText(context);
            account.setId(android.R.id.edit);
            new AlertDialog.Builder((Activity) context)
                    .setTitle(code == 1 ? "360 登录" : "360 切换账号")
                    .setView(account)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onFinished(loginAnswer(account.getText().toString()));
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onFinished("{\"errno\":1}");
                        }
                    })
                    .show();
        } else if (code == 9) {
            new AlertDialog.Builder((Activity) context)
                    .setTitle("360")
                    .setPositiveButton("exit", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onFinished("{\"which\":2}");
                        }
                    })
                    .setNegativeButton("continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.onFinished("{\"which\":0}");
                        }
                    })
                    .show();
        } else if (code == 1025) {
            if (payAccepted) {
                callback.onFinished("{\"error_code\":0,\"amount\":\"" + intent.getStringExtra("amount") + "\"}");
            } else {
                callback.onFinished("{\"error_code\":1,\"error_msg\":\"unpaid\"}");
            }
        }
    }

    public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
        int code = intent.getIntExtra("function_code", 0);
        if (code == 11) {
            callback.onFinished("{\"error_code\":0,\"content\":{\"ret\":[{\"status\":1}]}}");
        } else if (code == 1026) {
            extData = intent.getStringExtra("ext_data");
            callback.onFinished("{\"error_code\":0}");
        }
    }

    private static String loginAnswer(String account) {
        try {
            return new JSONObject().put("errno", 0)
                    .put("data", new JSONObject().put("code", account)).toString();
        } catch (JSONException e) {
            return "{\"errno\":1}";
        }
    }
}
