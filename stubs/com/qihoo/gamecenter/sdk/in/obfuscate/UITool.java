// Stand-in for the 360 game SDK's prompt helper, as DialogConfirmListener calls it:
// whether a prompt is shown is remembered per code in SharedPreferences.
package com.qihoo.gamecenter.sdk.in.obfuscate;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class UITool {
    public static final String PREFS = "qihoo_prompt";

    public static void setPromptEnabled(Activity activity, int code, boolean enabled) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("prompt_" + code, enabled).commit();
    }

    public static void onConfirm(Activity activity, int code, String tag, JSONObject extra) {
        Log.d("360SDK", "prompt " + code + " confirmed: " + tag + " " + extra);
    }
}
