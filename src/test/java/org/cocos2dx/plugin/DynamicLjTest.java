package org.cocos2dx.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;

import com.qihoopay.insdk.matrix.Matrix;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sydelia.p931.lj11.R;
import com.torberio.game.proxy.GlobeParams;
import com.torberio.game.proxy.XMUtils;
import com.torberio.game.proxy.qihoologin.QihooUserInfo;
import com.torberio.game.proxy.qihoologin.TokenInfo;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import net.jalnorio.sangoku.sangoku;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import xmserver.XMLoginServer;

/**
 * The shadow turns the plugin's native result callbacks into entries of
 * ShadowInterfaceDynamic.results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowInterfaceDynamic.class)
public class DynamicLjTest {
    private sangoku game;
    private DynamicLj plugin;

    @Before
    public void setUp() {
        // results is static and outlives each test, so it is emptied first. Otherwise awaitResult
        // could return an answer left over from an earlier test.
        ShadowInterfaceDynamic.results.clear();
        game = Robolectric.buildActivity(sangoku.class).setup().get();
        plugin = new DynamicLj(game);
    }

    /**
     * With up false there is no active network. With up true a connected Wi-Fi network is
     * reported.
     */
    private void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms after each empty check, so
     * it waits about 200 × 25 = 5000 ms at most. remove(0) takes the oldest result, and it throws
     * IndexOutOfBoundsException if none came, which fails the test.
     */
    private static Object[] awaitResult() throws InterruptedException {
        for (int i = 0; i < 200 && ShadowInterfaceDynamic.results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowInterfaceDynamic.results.isEmpty()) {
                Thread.sleep(25);
            }
        }
        return ShadowInterfaceDynamic.results.remove(0);
    }

    private Object[] loginAs(String account) throws InterruptedException {
        plugin.login();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(account);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return awaitResult();
    }

    /**
     * Puts a 360 token and user straight into GlobeParams, for tests that need a logged-in state
     * without going through the dialogs.
     */
    private void loggedIn() {
        TokenInfo token = new TokenInfo();
        token.setAccessToken("token-1");
        QihooUserInfo user = new QihooUserInfo();
        user.setId("42");
        GlobeParams.getInstance().setTokenInfo(token);
        GlobeParams.getInstance().setUserInfo(user);
    }

    @Test
    public void loginGoesThrough360AndXMServerThenSwitchesAccount() throws Exception {
        // Offline, login reports LOGIN_FAIL with a reachability message and a null id and token.
        network(false);
        plugin.login();
        assertArrayEquals(new Object[] {"login", InterfaceDynamic.LOGIN_FAIL, "Network not reachable!", null, null},
                awaitResult());

        network(true);
        XMLoginServer server = new XMLoginServer(new URL(XMUtils.getXMConfig(game, "loginInfoUrl")).getPort());
        try {
            // A login result reads {"login", code, msg, id, token}. The id is "360_" plus the 360
            // user id, and the token is a JSON string that carries the channel, the product code
            // and the typed account.
            Object[] first = loginAs("alice");
            assertEquals(InterfaceDynamic.LOGIN_SUCCESS, first[1]);
            assertEquals("360_" + GlobeParams.getInstance().getUserInfo().getId(), first[3]);
            JSONObject json = new JSONObject((String) first[4]);
            assertEquals("360", json.getString("channel"));
            assertEquals("sangoku", json.getString("productCode"));
            assertEquals("alice", json.getString("channelUserId"));

            // A new activity and plugin, with the first login still held in GlobeParams. Login
            // must now open the switch-account dialog over the new activity, not the old one.
            sangoku next = Robolectric.buildActivity(sangoku.class).setup().get();
            plugin = new DynamicLj(next);
            plugin.login();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog switchAccount = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("360 切换账号", shadowOf(switchAccount).getTitle());
            // The dialog's context wraps the activity in a theme, hence getBaseContext.
            assertSame("over the game that asks", next, ((ContextWrapper) switchAccount.getContext()).getBaseContext());
            switchAccount.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(next.getString(R.string.data_format_error), ShadowToast.getTextOfLatestToast());
            assertEquals("a cancel fails the login", InterfaceDynamic.LOGIN_FAIL, awaitResult()[1]);

            Object[] second = loginAs("bob");
            assertEquals("360_" + GlobeParams.getInstance().getUserInfo().getId(), second[3]);
            assertNotEquals(first[3], second[3]);
            assertEquals("bob", new JSONObject((String) second[4]).getString("channelUserId"));
        } finally {
            // Stopping in finally frees the port even if an assertion fails.
            server.stop();
        }
    }

    @Test
    public void loginFailsWithoutUserFromTheXMServer() throws Exception {
        network(true);
        // A bare server on the same port whose /login answer has a username but no userId.
        HttpServer server = HttpServer.create(
                new InetSocketAddress("127.0.0.1", new URL(XMUtils.getXMConfig(game, "loginInfoUrl")).getPort()), 0);
        server.createContext("/login", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = "{\"username\":\"alice\"}".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        try {
            assertEquals("no userId", InterfaceDynamic.LOGIN_FAIL, loginAs("alice")[1]);
        } finally {
            // Once this server stops, nothing listens on the port, so the next login fails on the
            // connection itself.
            server.stop(0);
        }
        assertEquals("no server", InterfaceDynamic.LOGIN_FAIL, loginAs("alice")[1]);
    }

    @Test
    public void payFailsUntilThe360SideIsPaid() throws Exception {
        Hashtable<String, String> info = new Hashtable<String, String>();
        info.put("productName", "元宝");
        info.put("callBackInfo", "order-1");
        info.put("callBackUrl", "http://game.example/notify");
        info.put("productPrice", "6");
        info.put("productCount", "2");
        // Offline, pay fails with the plugin's own message before anything reaches the 360 side.
        network(false);
        plugin.payForProduct(info);
        assertArrayEquals(new Object[] {"pay", InterfaceDynamic.PAYRESULT_FAIL, "网络不可用"}, awaitResult());

        network(true);
        // A logged-in 360 user is set up before paying online.
        loggedIn();
        plugin.payForProduct(info);
        assertArrayEquals(new Object[] {"pay", InterfaceDynamic.PAYRESULT_FAIL, "unpaid"}, awaitResult());

        // The switch is static, so it is reset in finally and later tests see unpaid again.
        Matrix.setPayAccepted(true);
        try {
            plugin.payForProduct(info);
            Object[] paid = awaitResult();
            assertEquals(InterfaceDynamic.PAYRESULT_SUCCESS, paid[1]);
            assertTrue("price x count", ((String) paid[2]).contains("\"amount\":\"12\""));
        } finally {
            Matrix.setPayAccepted(false);
        }
    }

    @Test
    public void roleDataReachesThe360SideWithNumbers() throws Exception {
        Hashtable<String, String> info = new Hashtable<String, String>();
        info.put("act", "setExtData");
        info.put("roleLevel", "12");
        info.put("zoneId", "s1");
        info.put("balance", "300");
        info.put("vip", "3");
        info.put("roleName", "关羽");
        plugin.share(info);
        // Runs any work the plugin posted to the main thread before the stored data is read.
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject ext = new JSONObject(Matrix.getExtData());
        // Numeric fields reach the 360 side as JSON ints. "s1" does not parse, so zoneId becomes
        // 0, while roleName and act stay strings.
        assertEquals(12, ext.get("roleLevel"));
        assertEquals("a bad number as 0", 0, ext.get("zoneId"));
        assertEquals(300, ext.get("balance"));
        assertEquals(3, ext.get("vip"));
        assertEquals("关羽", ext.get("roleName"));
        assertEquals("setExtData", ext.get("act"));
    }

    @Test
    public void logoutDropsThe360UserAndEndsTheProcess() {
        network(true);
        plugin.login();
        shadowOf(Looper.getMainLooper()).idle();
        loggedIn();

        plugin.logout();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(GlobeParams.getInstance().getTokenInfo());
        assertNull(GlobeParams.getInstance().getUserInfo());
        // Logout is expected to kill the app's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void pluginInfo() throws Exception {
        Hashtable<String, String> cp = new Hashtable<String, String>();
        cp.put("appId", "2001");
        plugin.configDeveloperInfo(cp);
        assertEquals("2001", plugin.cpInfo.get("appId"));
        // The abilities form a bit mask: login OR pay.
        assertEquals(InterfaceDynamic.ABILITY_LOGIN | InterfaceDynamic.ABILITY_PAY, plugin.getPluginAbility());
        assertEquals("1.2.1", plugin.getSDKVersion());

        // Debug mode makes the plugin log. It is switched off in finally so that other tests are
        // not affected.
        plugin.setDebugMode(true);
        network(false);
        try {
            plugin.login();
            // Draining the offline failure ensures that login has run before its log is checked.
            awaitResult();
        } finally {
            plugin.setDebugMode(false);
        }
        assertEquals("login invoked", ShadowLog.getLogsForTag("DynamicLj").get(0).msg);
    }
}
