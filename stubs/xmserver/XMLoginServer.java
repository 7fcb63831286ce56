// Stand-in for the XM login server: it turns a 360 authorization code into the user's login info.
// Tests start it in-process on the port of loginInfoUrl (assets/xm_config.properties).
package xmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class XMLoginServer {
    private final HttpServer server;

    public XMLoginServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String code = param(exchange.getRequestURI().getRawQuery(), "code");
                int status = 400;
                String body = "no code";
                if (code != null && !code.isEmpty()) {
                    status = 200;
                    body = loginInfo(code);
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static String loginInfo(String code) {
        long userId = code.hashCode() & 0xffffffffL;
        try {
            return new JSONObject().put("username", code).put("userId", String.valueOf(userId))
                    .put("access_token", Long.toHexString(userId * 31 + code.length())).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String param(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
