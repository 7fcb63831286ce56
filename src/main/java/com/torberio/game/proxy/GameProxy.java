/*
 * Gives the game one entry point for login, logout, payment, role data and exit, and routes each
 * to the channel SDK or a helper object. Login results and logout are reported to the single
 * listener stored by setUserListener, so that call must come first. Logout clears the token and
 * user held in GlobeParams, and pay dereferences both, so they must be set again before a later
 * pay. Payment and role data are sent by putting a function code and parameters in a Bundle for
 * ContainerActivity and handing the Intent to Matrix.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

// 游戏调用的渠道无关接口，这里接 360 渠道
public class GameProxy {
    /**
     * Created eagerly; the private constructor makes getInstance the only way to reach it.
     */
    private static GameProxy instance = new GameProxy();

    private XMLoginerImpl loginer = new XMLoginerImpl();
    /**
     * Null until setUserListener runs; both login callbacks and logout dereference it.
     */
    private XMUserListener userListener;

    private GameProxy() {
    }

    public static GameProxy getInstance() {
        return instance;
    }

    public void setUserListener(Activity activity, XMUserListener listener) {
        // Only the listener is kept, and it replaces any earlier one.
        userListener = listener;
    }

    /**
     * customParams is handed back unchanged with the result, so the caller can match it to this
     * request; the channel name comes from the XM config.
     */
    public void login(Activity activity, final Object customParams) {
        loginer.login(activity, new XMLoginCallBack() {
            @Override
            public void onSuccess(XMUser user) {
                userListener.onLoginSuccess(user, customParams);
            }

            @Override
            public void onFailed(String reason) {
                userListener.onLoginFailed(reason, customParams);
            }
        }, XMUtils.getXMConfig(activity, "channel"));
    }

    /**
     * Clears the local session and notifies the listener at once; the channel SDK is not called
     * here.
     */
    public void logout(Activity activity, Object customParams) {
        GlobeParams.getInstance().setTokenInfo(null);
        GlobeParams.getInstance().setUserInfo(null);
        userListener.onLogout(customParams);
    }

    public void pay(Activity activity, int price, String productName, int count, String callBackInfo,
            String callBackUrl, final PayCallBack callBack) {
        Bundle bundle = new Bundle();
        // Boolean.parseBoolean yields false for any value other than "true" (ignoring case),
        // including a missing entry.
        bundle.putBoolean("screen_orientation", Boolean.parseBoolean(XMUtils.getXMConfig(activity, "isLandScape")));
        // The total is price times count, sent as a string: price 6 and count 2 give "12".
        bundle.putString("amount", String.valueOf(price * count));
        bundle.putString("product_name", productName);
        bundle.putString("callback_info", callBackInfo);
        bundle.putString("notify_uri", callBackUrl);
        bundle.putString("access_token", GlobeParams.getInstance().getTokenInfo().getAccessToken());
        bundle.putString("qihoo_user_id", GlobeParams.getInstance().getUserInfo().getId());
        // pay function code
        bundle.putInt("function_code", 1025);
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtras(bundle);
        Matrix.invokeActivity(activity, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                Log.i("XMSDK", data);
                try {
                    JSONObject json = new JSONObject(data);
                    // A missing error_code defaults to -1, so only an explicit 0 counts as
                    // success. Example: {"error_code":4} with no error_msg calls onFail with the
                    // whole reply text.
                    if (json.optInt("error_code", -1) == 0) {
                        callBack.onSuccess(data);
                    } else {
                        callBack.onFail(json.optString("error_msg", data));
                    }
                } catch (JSONException e) {
                    callBack.onFail(data);
                }
            }
        });
    }

    public void setExtData(Context context, String json) {
        Bundle bundle = new Bundle();
        bundle.putString("ext_data", json);
        // role data function code
        bundle.putInt("function_code", 1026);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);
        // The result is only logged, so callers get no success or failure notice.
        Matrix.execute(context, intent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                Log.i("XMSDK", data);
            }
        });
    }

    public void exit(Activity activity, XMExitCallback callback) {
        // A new exiter is made for each call, so nothing carries over between exits.
        new XMExiterImpl().exit(activity, callback);
    }
}
