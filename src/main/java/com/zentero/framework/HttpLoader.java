/*
 * Sends a form-encoded POST on a new background thread, parses the whole reply as one JSON object,
 * and reports a numeric outcome with that object to HttpLoaderCallback on the main thread.
 * Exceptions are mapped to codes by their type; the JSON object is non-null only when the code is
 * 1.
 */
package com.zentero.framework;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

// 表单 POST：在后台线程请求，应答解析为 JSON，回调在主线程
public final class HttpLoader {
    private static final int TIMEOUT = 15000;

    public static void post(final String url, final Map<String, String> params,
            final HttpLoaderCallback callback) {
        // Bound to the main looper rather than the caller's thread, so the callback runs on the
        // main thread even when post is called from a worker.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                JSONObject json = null;
                try {
                    // A reply that is not a JSON object throws JSONException, which falls to the
                    // generic catch and gives code 5.
                    json = new JSONObject(request(url, params));
                    code = 1;
                } catch (SSLHandshakeException e) {
                    code = 6;
                } catch (SocketTimeoutException e) {
                    code = 3;
                } catch (IOException e) {
                    code = 2;
                } catch (NullPointerException e) {
                    code = 4;
                } catch (Exception e) {
                    code = 5;
                }
                LogUtil.d("HttpLoader", url + " -> " + code);
                final int result = code;
                final JSONObject answer = json;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(result, answer);
                    }
                });
            }
        }).start();
    }

    private static String request(String url, Map<String, String> params) throws IOException {
        // Joins key=value pairs with & in the map's iteration order; URLEncoder turns spaces into
        // +, so {user=a b} becomes "user=a+b".
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Enabling output makes HttpURLConnection send a POST instead of a GET.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // For an error status such as 404 this throws, so the caller gets code 2 and no body.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            // Runs after success and after every exception alike.
            conn.disconnect();
        }
    }
}
