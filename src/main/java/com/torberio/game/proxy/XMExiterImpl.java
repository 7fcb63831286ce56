/*
 * Shows the Qihoo SDK's quit dialog and tells the game only when the player confirms leaving. exit
 * stores the activity and reads the isLandScape config to pick the orientation. It then builds the
 * dialog intent with getQuitIntent, which needs that stored activity, so the assignment must come
 * first. The intent is launched through Matrix, and the SDK later passes a JSON string to the
 * anonymous callback.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class XMExiterImpl implements XMExiter {
    private Activity activity;

    @Override
    public void exit(Activity act, final XMExitCallback callback) {
        activity = act;
        // 1.横竖屏的切换模式
        boolean isLandSpace = Boolean.parseBoolean(XMUtils.getXMConfig(activity, "isLandScape"));
        Intent qihooIntent = getQuitIntent(isLandSpace);
        Matrix.invokeActivity(activity, qihooIntent, new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {
                Log.i("XMSDK", data);
                JSONObject qihooJson;
                try {
                    qihooJson = new JSONObject(data);
                    // optInt gives 0 when "which" is absent or cannot be read as a number, so such
                    // replies end without calling the exit callback, as does any value other than
                    // 2.
                    int index = qihooJson.optInt("which");
                    switch (index) {
                        case 2:
                            callback.onExit();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @SuppressWarnings("deprecation")
    private Intent getQuitIntent(boolean isLandScape) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        // quit dialog function code
        bundle.putInt("function_code", 9);
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

}
