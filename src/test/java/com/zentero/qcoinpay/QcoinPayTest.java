/*
 * Runs the payment module in a Robolectric activity against a local QcoinServer on a fixed port,
 * covering opening, paying, password setup and back navigation from end to end. Requests run on
 * HttpLoader's background thread and answer through the main looper, so each step that waits for
 * the server goes through await, which idles the looper between polls. Helpers find views by type
 * and by looked-up text, not by id, so child order matters. Server state such as balance, pay
 * passwords and acceptance is prepared before open.
 */
package com.zentero.qcoinpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentero.framework.HttpLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import qcoinserver.QcoinServer;

/** Plays the host: a plain Activity that embeds the Q-coin module against the pay server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QcoinPayTest {
    /**
     * The port must match the one startServer passes to QcoinServer.
     */
    private static final String URL = "http://127.0.0.1:18361";
    /**
     * Shared with the server so that signatures verify; opening with any other key exercises the
     * verification failure.
     */
    private static final String KEY = "sign-key";
    private QcoinServer server;
    private Activity host;
    private QcoinActivity qcoin;
    /**
     * Records the question index that the form hands to setPayPassword, captured by the override
     * in open.
     */
    private String sentQuestion;

    @After
    public void tearDown() {
        // Stopping the server frees the fixed port for the next test; a test that already stopped
        // it sets the field to null.
        if (server != null) {
            server.stop();
        }
    }

    private void startServer(String balance) throws Exception {
        // Each restart reuses the same port, so the old server has to stop first.
        if (server != null) {
            server.stop();
        }
        server = new QcoinServer(18361, KEY, balance);
    }

    /**
     * Posted callbacks run only when the Robolectric main looper is idled, so each round idles it
     * and then checks. With 400 rounds of 25 ms sleep, the wait gives up after about 10 seconds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    private void open(String signKey, String user) throws InterruptedException {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The anonymous subclass stores questionIndex and still calls super, so the real request
        // is sent too.
        qcoin = new QcoinActivity(host, new PayData(URL, signKey, "m001", "T100", "元宝礼包", "6", user)) {
            @Override
            public void setPayPassword(String loginPwd, String payPwd, String questionIndex, String answer) {
                sentQuestion = questionIndex;
                super.setPayPassword(loginPwd, payPwd, questionIndex, answer);
            }
        };
        qcoin.onCreate();
        // open returns only once the loading view is GONE, after the query reply has been handled.
        await(() -> qcoin.payPage.loadingView.getVisibility() == View.GONE);
    }

    /**
     * Posts straight to /setpwd with just user and pay_pwd, skipping the UI, to give an account a
     * password before the page opens. The outcome is ignored and only its arrival is awaited.
     */
    private static void setPayPassword(String user, String password) throws InterruptedException {
        final boolean[] done = {false};
        Map<String, String> params = new HashMap<String, String>();
        params.put("user", user);
        params.put("pay_pwd", password);
        HttpLoader.post(URL + "/setpwd", params, (code, json) -> done[0] = true);
        await(() -> done[0]);
    }

    /**
     * Depth-first walk that includes root itself, so results follow layout order.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static String texts(View root) {
        StringBuilder all = new StringBuilder();
        for (TextView text : find(root, TextView.class, new ArrayList<TextView>())) {
            // The | separators let tests match a whole text, as "|6|" does for the amount.
            all.append(text.getText()).append('|');
        }
        return all.toString();
    }

    /**
     * Returns the first TextView whose text equals the looked-up string; on failure, the error
     * lists every text found.
     */
    private static TextView byText(View root, int id) {
        for (TextView text : find(root, TextView.class, new ArrayList<TextView>())) {
            if (text.getText().toString().equals(StringLookup.lookup(id))) {
                return text;
            }
        }
        throw new AssertionError("no " + StringLookup.lookup(id) + " in " + texts(root));
    }

    private void clickErrorClose() {
        // Relies on the cover's layout: the second child of its first child is clicked and used as
        // the close control.
        CoverView cover = (CoverView) qcoin.payPage.dialogLayer.getChildAt(0);
        ((ViewGroup) cover.getChildAt(0)).getChildAt(1).performClick();
    }

    private TextView payWith(String password) throws InterruptedException {
        View page = qcoin.payPage.rootFrame;
        find(page, EditText.class, new ArrayList<EditText>()).get(0).setText(password);
        final TextView button = byText(page, StringIds.paymode_btn_nor);
        button.performClick();
        // Returns once the button is enabled again, so the next step sees the finished request.
        await(() -> button.isEnabled());
        return button;
    }

    private View openPasswordPage() throws Exception {
        // carol never gets a pay password, so the page offers the tip_setpwd link.
        startServer("100");
        open(KEY, "carol");
        byText(qcoin.payPage.rootFrame, StringIds.tip_setpwd).performClick();
        // Idling runs any posted UI work before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(qcoin.dialog.isShowing());
        // The dialog's decor view is returned because the form lives in the dialog's window, not
        // in the host's content.
        return qcoin.dialog.getWindow().getDecorView();
    }

    private static void touch(View view) {
        // The question row reacts to an OnTouchListener, not a click, so a tap is sent as raw DOWN
        // and UP events at (2, 2).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    private void fillPasswordForm(View page, String login, String pay, String confirm, String answer) {
        // The first four inputs, in layout order, are the login password, pay password,
        // confirmation and answer.
        List<EditText> inputs = find(page, EditText.class, new ArrayList<EditText>());
        inputs.get(0).setText(login);
        inputs.get(1).setText(pay);
        inputs.get(2).setText(confirm);
        inputs.get(3).setText(answer);
        byText(page, StringIds.tip_sure_commit).performClick();
    }

    @Test
    public void openShowsTheOrderAndThePasswordEntry() throws Exception {
        startServer("100");
        setPayPassword("alice", "135790");
        open(KEY, "alice");

        String shown = texts(qcoin.payPage.rootFrame);
        // "|6|" checks that the amount stands alone as one text view.
        for (String part : new String[] {"元宝礼包", "账号：alice", "Q币余额：100Q币", "|6|", "版本：1.0.0", "确认支付"}) {
            assertTrue(shown, shown.contains(part));
        }
    }

    @Test
    public void openChoosesThePageFromTheAccount() throws Exception {
        startServer("100");
        open(KEY, "bob");
        assertTrue(texts(qcoin.payPage.rootFrame).contains(StringLookup.lookup(StringIds.tip_nopwd)));

        startServer("0");
        setPayPassword("bob", "135790");
        open(KEY, "bob");
        assertTrue(texts(qcoin.payPage.rootFrame).contains(StringLookup.lookup(StringIds.tip_nomore)));

        startServer("5");
        setPayPassword("bob", "135790");
        open(KEY, "bob");
        assertTrue("balance under the amount", texts(qcoin.payPage.rootFrame).contains(StringLookup.lookup(StringIds.tip_nomore)));
    }

    @Test
    public void openReportsBadSignAndNetworkErrors() throws Exception {
        startServer("100");
        open("another-key", "alice");
        assertTrue(texts(qcoin.payPage.dialogLayer).contains(StringLookup.lookup(StringIds.dialog_vertify_failed)));

        // With the server stopped, the connection fails and the page shows net_io. Setting server
        // to null stops tearDown from stopping it twice.
        server.stop();
        server = null;
        open(KEY, "alice");
        assertTrue(texts(qcoin.payPage.dialogLayer).contains(StringLookup.lookup(StringIds.net_io)));
    }

    @Test
    public void payShowsTheResultPageAndReturns100() throws Exception {
        startServer("100");
        setPayPassword("alice", "135790");
        server.setPayAccepted(true);
        open(KEY, "alice");

        payWith("135790");
        String shown = texts(qcoin.payPage.resultPage.rootLayout);
        // Trade number T100 comes back as trade code QT100 on the result page.
        assertTrue(shown, shown.contains("支付成功") && shown.contains("交易号：QT100"));
        byText(qcoin.payPage.resultPage.rootLayout, StringIds.result_msg_back).performClick();
        assertEquals(100, shadowOf(host).getResultCode());
        assertTrue(host.isFinishing());
    }

    @Test
    public void payRefusals() throws Exception {
        startServer("100");
        setPayPassword("alice", "135790");
        open(KEY, "alice");

        // An empty password is refused on the page itself: errorTip shows error_pwd_none and no
        // dialog opens.
        payWith("");
        assertEquals(View.VISIBLE, qcoin.payPage.paymentView.qcoinView.errorTip.getVisibility());
        assertEquals(StringLookup.lookup(StringIds.error_pwd_none), qcoin.payPage.paymentView.qcoinView.errorTip.getText().toString());

        // A wrong password brings the server's error text; closing that box keeps the host open.
        payWith("000000");
        assertTrue(texts(qcoin.payPage.dialogLayer).contains("支付密码错误"));
        clickErrorClose();
        assertNull("8805: the page stays", qcoin.payPage.dialogLayer.getParent());
        assertFalse(host.isFinishing());

        // Without setPayAccepted, the correct password gets an "unpaid" reply; closing that box
        // finishes the host with result code 200.
        payWith("135790");
        assertTrue(texts(qcoin.payPage.dialogLayer).contains("unpaid"));
        clickErrorClose();
        assertEquals(200, shadowOf(host).getResultCode());
        assertTrue(host.isFinishing());
    }

    @Test
    public void setPasswordChecksTheFormThenShowsThePasswordEntry() throws Exception {
        View page = openPasswordPage();

        // The first four forms fail local checks in this order: empty, five digits, mismatched
        // confirmation, pay password equal to the login password. Each shows its toast at once,
        // with no request.
        fillPasswordForm(page, "", "", "", "");
        assertEquals(StringLookup.lookup(StringIds.error_set_pwd_none), ShadowToast.getTextOfLatestToast());
        fillPasswordForm(page, "login123", "12345", "12345", "北京");
        assertEquals(StringLookup.lookup(StringIds.error_set_pwd_rule), ShadowToast.getTextOfLatestToast());
        fillPasswordForm(page, "login123", "135790", "135791", "北京");
        assertEquals(StringLookup.lookup(StringIds.error_set_pwd_pwddif), ShadowToast.getTextOfLatestToast());
        fillPasswordForm(page, "login123", "login123", "login123", "北京");
        assertEquals(StringLookup.lookup(StringIds.error_set_pwd_samepwd), ShadowToast.getTextOfLatestToast());

        fillPasswordForm(page, "login123", "135790", "135790", "北京");
        // Only the valid form reaches the server, so its success toast is awaited; the dialog then
        // closes and the pay entry appears.
        await(() -> StringLookup.lookup(StringIds.msg_setpwd_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(qcoin.dialog.isShowing());
        assertTrue(texts(qcoin.payPage.rootFrame).contains(StringLookup.lookup(StringIds.paymode_btn_nor)));
    }

    @Test
    public void pickedQuestionIsShownAndItsIndexSent() throws Exception {
        View page = openPasswordPage();
        QuestionSpinner spinner = find(page, QuestionSpinner.class, new ArrayList<QuestionSpinner>()).get(0);
        // The list is opened by touching the spinner's parent, the view that carries the touch
        // listener.
        touch((View) spinner.getParent());
        ListView list = find(page, ListView.class, new ArrayList<ListView>()).get(0);
        assertTrue(list.isShown());

        list.performItemClick(null, 2, 2);
        assertEquals(SecurityQuestions.questions[2], spinner.getText().toString());
        assertFalse(list.isShown());
        fillPasswordForm(page, "login123", "135790", "135790", "北京");
        // Position 2 is shown as questions[2] but sent as "3", one more than the list position.
        assertEquals("3", sentQuestion);
    }

    @Test
    public void backClosesTheListThenThePasswordPageAndTitleBackEndsTheHost() throws Exception {
        View page = openPasswordPage();
        touch((View) find(page, QuestionSpinner.class, new ArrayList<QuestionSpinner>()).get(0).getParent());
        ListView list = find(page, ListView.class, new ArrayList<ListView>()).get(0);

        // The first back closes only the question list; the second closes the dialog without
        // finishing the host, and only the page's goback control ends the host.
        qcoin.dialog.onBackPressed();
        assertFalse(list.isShown());
        assertTrue(qcoin.dialog.isShowing());
        qcoin.dialog.onBackPressed();
        assertFalse(qcoin.dialog.isShowing());

        assertFalse(host.isFinishing());
        byText(qcoin.payPage.rootFrame, StringIds.goback).performClick();
        assertTrue(host.isFinishing());
    }
}
