/*
 * Exchanges an authorization code for login data by sending a GET to the configured loginInfoUrl,
 * with code, channel and product code in the query string. The request runs on a new background
 * thread, and its outcome reaches DoAfter on the activity's UI thread, so either callback may
 * touch views. A failure to build the URL is reported synchronously instead, before any thread
 * starts.
 */
package com.torberio.game.proxy;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

// 用 360 的授权码向 XM 登录服务器换取用户信息
public class XMLoginInfoReceiver {
    /**
     * Used for both connecting and reading, in milliseconds, so each phase of a stalled request
     * gives up after 15 seconds.
     */
    private static final int TIMEOUT = 15000;

    private Activity activity;

    public XMLoginInfoReceiver(Activity act) {
        activity = act;
    }

    public void fetchDataAndDo(final String authorizationCode, final DoAfter<String> doAfter) {
        final String url;
        try {
            // Each value is URL-encoded, so characters such as & or = in it cannot split the
            // query.
            url = XMUtils.getXMConfig(activity, "loginInfoUrl")
                    + "?code=" + URLEncoder.encode(authorizationCode, "UTF-8")
                    + "&channel=" + URLEncoder.encode(XMUtils.getXMConfig(activity, "channel"), "UTF-8")
                    + "&productCode=" + URLEncoder.encode(XMUtils.getProductCode(activity), "UTF-8");
        } catch (IOException e) {
            // Reached only when UTF-8 encoding is unsupported; in that case the callback runs on
            // the calling thread.
            doAfter.afterFailed(e.getMessage(), e);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String message = null;
                Exception error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT);
                    conn.setReadTimeout(TIMEOUT);
                    try {
                        int status = conn.getResponseCode();
                        // Only status 200 yields a body; any other status becomes a message such
                        // as "HTTP 500" with a null exception.
                        if (status == HttpURLConnection.HTTP_OK) {
                            body = read(conn.getInputStream());
                        } else {
                            message = "HTTP " + status;
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    error = e;
                    message = e.getMessage();
                }
                // Success is decided by the body alone, so an empty 200 reply is still non-null
                // and counts as success.
                final String result = body;
                final String failMessage = message;
                final Exception failError = error;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            doAfter.afterSuccess(result);
                        } else {
                            doAfter.afterFailed(failMessage, failError);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Collects the stream in 1 KB chunks and decodes it as UTF-8 only after everything is read, so
     * multi-byte characters split across chunks still decode correctly.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
