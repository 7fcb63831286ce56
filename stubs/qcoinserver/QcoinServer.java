// Stand-in for the Q-coin pay server (a billing service): order query with a signed record, pay password,
// and payment. Accounts by user name, in memory. Payments are refused as unpaid unless a test accepts them.
package qcoinserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QcoinServer {
    private final HttpServer server;
    private final String signKey;
    private final String startBalance;
    private final Map<String, String> payPasswords = new HashMap<String, String>();
    private volatile boolean payAccepted;

    public QcoinServer(int port, String signKey, String startBalance) throws IOException {
        this.signKey = signKey;
        this.startBalance = startBalance;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                try {
                    body = answer(exchange.getRequestURI().getPath(), form(exchange.getRequestBody()))
                            .toString().getBytes(StandardCharsets.UTF_8);
                } catch (JSONException e) {
                    throw new IOException(e);
                }
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** Only tests call this: payments with the right password are then accepted. */
    public void setPayAccepted(boolean accepted) {
        payAccepted = accepted;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JSONObject answer(String path, Map<String, String> params) throws JSONException {
        String user = params.get("user");
        JSONObject result = new JSONObject().put("result_code", "0000").put("result_msg", "");
        if (path.equals("/query")) {
            Map<String, String> record = new TreeMap<String, String>();
            record.put("product_name", params.get("product_name"));
            record.put("rec_amount", params.get("amount"));
            record.put("logName", user);
            record.put("balance", startBalance);
            record.put("haspaypwd", payPasswords.containsKey(user) ? "Y" : "N");
            record.put("support_bank", "MOBILE_QCOIN");
            record.put("mer_display_name", params.get("merchant_code"));
            record.put("ts", String.valueOf(System.currentTimeMillis()));
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> entry : record.entrySet()) {
                text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
            record.put("sign", md5(text.append("&key=").append(signKey).toString()));
            return result.put("record", new JSONObject(record));
        } else if (path.equals("/setpwd")) {
            payPasswords.put(user, params.get("pay_pwd"));
            return result;
        } else if (path.equals("/pay")) {
            if (!params.get("password").equals(payPasswords.get(user))) {
                return result.put("result_code", "8805").put("result_msg", "支付密码错误");
            } else if (!payAccepted) {
                return result.put("result_code", "8001").put("result_msg", "unpaid");
            }
            return result.put("record", new JSONObject().put("mer_trade_code", "Q" + params.get("trade_no")));
        }
        return result.put("result_code", "9999").put("result_msg", "unknown request");
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
