/*
 * Runs login and account switching through the Qihoo SDK and turns the result into an XMUser for
 * the game. doLogin and doRelogin store the activity, channel and callback in fields, then open
 * the SDK login or switch screen; both SDK replies go through parseAuthorizationCode to
 * onGotAuthorizationCode. That method hands the code to XMLoginInfoReceiver. On success it parses
 * the returned JSON, starts an anti-addiction query, publishes the token and user to GlobeParams
 * and reports success. Because the SDK callbacks read context, channel and loginCallBack, one of
 * the two entry methods must run before any reply arrives.
 */
package com.torberio.game.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.sydelia.p931.lj11.R;
import com.torberio.game.proxy.qihoologin.QihooUserInfo;
import com.torberio.game.proxy.qihoologin.SdkAccountListener;
import com.torberio.game.proxy.qihoologin.TokenInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XMLoginerImpl extends AbstractUpdaterXMLoginer implements SdkAccountListener {
    /**
     * Sent as response_type so that the SDK replies with an authorization code, and reused as the
     * key under which that code is read back from the reply's data object.
     */
    protected static final String RESPONSE_TYPE_CODE = "code";

    private String channel;
    private XMLoginCallBack loginCallBack;

    private Activity context;

    // 账号切换回调处理
    private IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            String authorizationCode = parseAuthorizationCode(data);
            onGotAuthorizationCode(authorizationCode);
        }
    };

    // 登录回调处理
    private IDispatcherCallback mLoginCallback = new IDispatcherCallback() {
        @Override
        public void onFinished(String data) {
            Log.d("360SDK", "mLoginCallback, data received");
            String authorizationCode = parseAuthorizationCode(data);
            onGotAuthorizationCode(authorizationCode);
        }
    };

    @Override
    void doLogin(Activity act, XMLoginCallBack callback, String channelInfo) {
        context = act;
        channel = channelInfo;
        loginCallBack = callback;
        // Boolean.parseBoolean treats anything other than "true" (case ignored), including a
        // missing config, as portrait; the background is always requested transparent.
        Intent qihooIntent = getLoginIntent(Boolean.parseBoolean(XMUtils.getXMConfig(context, "isLandScape")), true);
        Matrix.invokeActivity(context, qihooIntent, mLoginCallback);
    }

    @Override
    void doRelogin(Activity act, XMLoginCallBack callback, String channelInfo) {
        context = act;
        channel = channelInfo;
        loginCallBack = callback;
        // 打开360平台的切换登陆界面
        doSdkSwitchAccount(Boolean.parseBoolean(XMUtils.getXMConfig(context, "isLandScape")), true);
    }

    /***** ########## 360登陆接口封装 【begin】 ******/
    @SuppressWarnings("deprecation")
    protected void doSdkSwitchAccount(boolean isLandSpace, boolean isBgTransparent) {
        Intent qihooIntent = getSwitchAccountIntent(isLandSpace, isBgTransparent);
        Matrix.invokeActivity(context, qihooIntent, mAccountSwitchCallback);
    }

    /**
     * The bundle matches the login intent except for the function code, so the switch screen also
     * answers with an authorization code.
     */
    private Intent getSwitchAccountIntent(boolean isLandScape, boolean isBgTransparent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putBoolean("login_bg_transparent", isBgTransparent);
        bundle.putString("response_type", RESPONSE_TYPE_CODE);
        // switch account function code
        bundle.putInt("function_code", 14);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @SuppressWarnings("deprecation")
    private Intent getLoginIntent(boolean isLandScape, boolean isBgTransparent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putBoolean("login_bg_transparent", isBgTransparent);
        bundle.putString("response_type", RESPONSE_TYPE_CODE);
        // login function code
        bundle.putInt("function_code", 1);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Returns the authorization code from an SDK reply, or null. Example:
     * {"errno":0,"data":{"code":"abc"}} gives "abc". A nonzero or missing errno, a missing data or
     * code key, or text that is not JSON gives null and a long toast. Null or empty data gives
     * null with no toast.
     */
    private String parseAuthorizationCode(String data) {
        String authorizationCode = null;
        if (!TextUtils.isEmpty(data)) {
            JSONObject json = null;
            // 失败返回
            boolean isCallbackParseOk = false;
            try {
                json = new JSONObject(data);
                int errCode = json.getInt("errno");
                if (errCode == 0) {
                    JSONObject content = json.getJSONObject("data");
                    if (content != null) {
                        authorizationCode = content.getString(RESPONSE_TYPE_CODE);
                        isCallbackParseOk = true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The flag is set only after the code has been read, so every other path, including
            // each caught exception, shows the format-error toast.
            if (!isCallbackParseOk) {
                Toast.makeText(context, context.getString(R.string.data_format_error), Toast.LENGTH_LONG)
                        .show();
            }
        }
        Log.d("360SDK", "parseAuthorizationCode, found=" + (authorizationCode != null));

        return authorizationCode;
    }

    /*** ########## 360登陆接口封装 【end】 ******/

    private QihooUserInfo mQihooUserInfo;
    private TokenInfo mTokenInfo;

    @Override
    public void onGotAuthorizationCode(String authorizationCode) {
        // A null or empty code, which is what any parse failure produces, ends the attempt with
        // onFailed; the cached fields are left as they were on this path.
        if (TextUtils.isEmpty(authorizationCode)) {
            // 游戏首次没有向用户申请token
            Log.i("360SDK", "Get Access Token");
            loginCallBack.onFailed("No authorization code");
        } else {
            // The cached token and user in this object are dropped before the fetch, so a failed
            // fetch leaves none of an earlier login here; GlobeParams keeps its previous values
            // until a success overwrites them.
            clearLoginResult();
            Log.i("360SDK", "Author received");
            XMLoginInfoReceiver infoReceiver = new XMLoginInfoReceiver(context);
            infoReceiver.fetchDataAndDo(authorizationCode, new DoAfter<String>() {

                @Override
                public void afterSuccess(String result) {
                    Log.i("360SDK", "Result received");
                    try {
                        // A missing username, userId or access_token throws JSONException, which
                        // is reported through onFailed with the exception's message; the
                        // anti-addiction query starts only after all three have been read.
                        JSONObject json = new JSONObject(result);
                        // 组装User对象
                        String username = json.getString("username");
                        String userId = json.getString("userId");

                        String access_token = json.getString("access_token");
                        // 防沉迷查询
                        doAntiAddictionQuery(userId, access_token);

                        // 得到GlobeParams
                        mTokenInfo = new TokenInfo();
                        mTokenInfo.setAccessToken(access_token);
                        GlobeParams.getInstance().setTokenInfo(mTokenInfo);

                        mQihooUserInfo = new QihooUserInfo();
                        mQihooUserInfo.setId(userId);
                        mQihooUserInfo.setName(username);
                        GlobeParams.getInstance().setUserInfo(mQihooUserInfo);

                        // The id joins the channel and the SDK user id with an underscore, e.g.
                        // channel "abc" and userId "123" give "abc_123"; the whole raw response,
                        // passed through XMUtils.getBase16String, goes in as the third argument.
                        XMUser xmUser = new XMUser(channel + "_" + userId, channel,
                                XMUtils.getBase16String(result.getBytes()), username, XMUtils.getProductCode(context));
                        Log.i("XMSDK", "Haha");

                        loginCallBack.onSuccess(xmUser);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        loginCallBack.onFailed(e.getMessage());
                    }
                }

                @Override
                public void afterFailed(String result, Exception e) {
                    // The receiver's failure text is passed on as the reason; the exception
                    // argument is not used.
                    loginCallBack.onFailed(result);
                }
            });
        }
    }

    @Override
    public void onGotError(int errCode) {
        // Only clears the cached results; the login callback is not notified on this path.
        clearLoginResult();
    }

    private void clearLoginResult() {
        mTokenInfo = null;
        mQihooUserInfo = null;
    }

    /**
     * Runs the SDK anti-addiction query with Matrix.execute rather than invokeActivity. Its reply
     * only gets parsed and never reaches the login callback, so a login success does not wait for
     * it.
     */
    protected void doAntiAddictionQuery(String qihooUserId, String accessToken) {

        Intent qihooIntent = getAntiAddictionIntent(qihooUserId, accessToken);
        Matrix.execute(context, qihooIntent, new IDispatcherCallback() {
            @Override
            public void onFinished(String data) {
                Log.d("demo,anti-addiction query result = ", data);
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject resultJson = new JSONObject(data);
                        // Only error_code 0 leads to reading content; any other code or malformed
                        // reply ends with nothing but a printed stack trace.
                        int errorCode = resultJson.getInt("error_code");
                        if (errorCode == 0) {
                            JSONObject contentJson = resultJson.getJSONObject("content");
                            JSONArray retArray = contentJson.getJSONArray("ret");
                            // 取第一组数据（多组数据一般来自于拆分包，最先过期的一组在index=0处），status表示那个数据组的实名认证信息
                            JSONObject record = retArray.getJSONObject(0);
                            record.getInt("status");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Unlike the other intents, this one carries no orientation or background flags, only the
     * token and user id that the query needs.
     */
    private Intent getAntiAddictionIntent(String qihooUserId, String accessToken) {
        Bundle bundle = new Bundle();
        bundle.putString("access_token", accessToken);
        bundle.putString("qihoo_user_id", qihooUserId);
        // anti-addiction query function code
        bundle.putInt("function_code", 11);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Opens the SDK's real-name registration screen for the given user id with the chosen
     * orientation and background; the reply is not used.
     */
    protected void doSdkRealNameRegister(boolean isLandSpace, boolean isBgTransparent, String qihooUserId) {
        Intent qihooIntent = getRealNameRegisterIntent(isLandSpace, isBgTransparent, qihooUserId);
        Matrix.invokeActivity(context, qihooIntent, new IDispatcherCallback() {

            @Override
            public void onFinished(String data) {
                // 没用
            }
        });
    }

    private Intent getRealNameRegisterIntent(boolean isLandScape, boolean isBgTransparent, String qihooUserId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", isLandScape);
        bundle.putBoolean("login_bg_transparent", isBgTransparent);
        bundle.putString("qihoo_user_id", qihooUserId);
        // real-name register function code
        bundle.putInt("function_code", 10);
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

}
