/*
 * Checks the app shell under Robolectric: the splash screen and its hand-off to the game activity,
 * the quit dialog that the back key raises, the notification that the alarm receiver posts, and an
 * HCCryptor round trip. The tests share no fields. Each test builds its own activity or calls the
 * class directly, and runs posted work by driving the main looper itself.
 */
package net.jalnorio.sangoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

    /** The app's start: the launcher's splash, then the game. */
    @Test
    public void splashShowsWhiteThenOpensGameAndFinishes() {
        // setup() takes the splash through create, start and resume, so its content view exists
        // before it is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The first child of the content frame is the splash's root view. The cast expects its
        // background to be a plain ColorDrawable, and the test fails with ClassCastException
        // otherwise.
        ColorDrawable background = (ColorDrawable) content.getChildAt(0).getBackground();
        assertEquals(Color.WHITE, background.getColor());
        // The splash is still up before time advances, so the switch to the game has to be a
        // delayed post, not an immediate start.
        assertFalse(splash.isFinishing());

        // Advancing the paused main looper by two seconds runs every delayed message due by then.
        // A splash delay longer than that would leave no started activity, so next would be null
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(sangoku.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so it is not left on the back stack under the game.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backKeyAsksThe360QuitDialog() {
        ActivityController<sangoku> controller = Robolectric.buildActivity(sangoku.class).setup();
        sangoku game = controller.get();

        // The back key is expected to open a dialog rather than finish. getLatestAlertDialog
        // returns the one most recently shown.
        game.onBackPressed();
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the continue choice. idle() then runs anything the click posted
        // to the main thread before the check.
        quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("continue keeps the game", game.isFinishing());

        // A second back press shows a fresh dialog, and its positive button is the exit choice.
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("exit finishes the game", game.isFinishing());
    }

    @Test
    public void alarmPostsAutoCancelNotificationOpeningTheLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // The receiver is called directly, with an intent that carries only the message extra.
        new ReceiverAlarm().onReceive(context, new Intent().putExtra("message", "体力已满"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is expected to be the message's String.hashCode(), so equal messages
        // share one notification slot.
        Notification notification = shadowOf(manager).getNotification("体力已满".hashCode());
        assertEquals("三国", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("体力已满", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // With FLAG_AUTO_CANCEL set, a tap removes the notification.
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The intent saved in the PendingIntent is what a tap launches. Here it is the splash, so
        // the app starts through its usual entry.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void cryptorEncryptsWithPaddingAndDecryptsWithout() {
        byte[] key = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        byte[] iv = "fedcba9876543210".getBytes(StandardCharsets.US_ASCII);
        // Four CJK characters at three UTF-8 bytes each give 12 bytes of plain text.
        byte[] data = "三国存档".getBytes(StandardCharsets.UTF_8);

        byte[] secret = HCCryptor.encrypt(data, key, iv);
        // Twelve bytes padded up to one 16-byte block give exactly 16 bytes of cipher text.
        assertEquals(16, secret.length);
        // The expected output of decrypt is the data followed by 16 − 12 = 4 bytes, each of value
        // 4. This shows that decrypt hands the padding back instead of stripping it.
        byte[] padded = Arrays.copyOf(data, 16);
        Arrays.fill(padded, data.length, 16, (byte) (16 - data.length));
        assertArrayEquals(padded, HCCryptor.decrypt(secret, key, iv));

        // A 3-byte key is expected to give an empty array instead of an exception.
        assertEquals("a bad key gives no cipher text", 0, HCCryptor.encrypt(data, new byte[3], iv).length);
    }
}
