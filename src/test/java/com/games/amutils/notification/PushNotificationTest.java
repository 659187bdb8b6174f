package com.games.amutils.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import com.games.apphelper.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import server.LocalServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private Application app;
    private NotificationManager notifications;
    private LocalServer server;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        notifications = app.getSystemService(NotificationManager.class);
        // As Android does at process start: the manifest's start-up provider initializes WorkManager.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    private void deliver(Intent message) {
        // The message intent goes in through onStartCommand, the way a delivered push does. The
        // flags are 0 and the start id is 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
    }

    private Notification awaitNotification() throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 s. Posting goes through queued background work, so
        // the loop both idles the main looper and sleeps in real time.
        for (int i = 0; i < 400 && notifications.getActiveNotifications().length == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return shadowOf(notifications).getNotification(0);
    }

    /** The local server, with an 8x8 PNG at /picture.png (other paths answer 404). */
    private String serveImage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An all-black 8x8 image. Only its width is checked on arrival.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the server take any free port. url() reports the one it got.
        server = new LocalServer(0);
        server.endpoints.put("/picture.png", request -> new LocalServer.Reply(200, "image/png", png.toByteArray()));
        return server.url();
    }

    @Test
    public void titleAndBodyPostOnTheAppChannelAndOpenTheGame() throws Exception {
        // The gcm.n.* extras are the notification fields of a push. "from" names the sender.
        deliver(new Intent().putExtra("from", "sender").putExtra("gcm.n.title", "Bonus").putExtra("gcm.n.body", "Spin now"));

        Notification n = awaitNotification();
        assertNotNull(n);
        // The channel id is fixed, and the channel must also exist, because Android 8+ shows
        // nothing posted to a missing channel.
        assertEquals("game_notifications", n.getChannelId());
        assertNotNull(notifications.getNotificationChannel("game_notifications"));
        assertEquals("Spin now", n.extras.getString(Notification.EXTRA_TEXT));
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(GameActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void imagePostsWithThePictureOnACreatedChannel() throws Exception {
        // The picture is a real HTTP download from the local server.
        deliver(new Intent().putExtra("gcm.n.title", "Bonus").putExtra("gcm.n.body", "Spin now")
                .putExtra("gcm.n.image", serveImage() + "/picture.png"));

        Notification n = awaitNotification();
        assertNotNull(n);
        assertNotNull(notifications.getNotificationChannel(n.getChannelId()));
        assertEquals("Bonus", n.extras.getString(Notification.EXTRA_TITLE));
        Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class);
        assertEquals(8, picture.getWidth());
    }

    @Test
    public void anImageThatFailsToLoadStillPostsTheText() throws Exception {
        // /missing.png answers 404, so the download fails. The body must still post, as big text.
        deliver(new Intent().putExtra("gcm.n.body", "Spin now").putExtra("gcm.n.image", serveImage() + "/missing.png"));

        Notification n = awaitNotification();
        assertNotNull(n);
        assertEquals("Spin now", n.extras.getString(Notification.EXTRA_BIG_TEXT));
        assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE, Bitmap.class));
    }

    @Test
    public void dataOnlyOrBodylessMessagesPostNone() throws Exception {
        WorkManager work = WorkManager.getInstance(app);
        String tag = NotificationWorker.class.getName();
        // Counted before the deliveries, so work left over from other tests doesn't count.
        int before = work.getWorkInfosByTag(tag).get().size();

        // No gcm.n.* keys, so this is a data-only message.
        deliver(new Intent().putExtra("from", "sender").putExtra("level", "12"));
        // A title without a body posts nothing either.
        deliver(new Intent().putExtra("gcm.n.title", "Bonus"));

        // No work was queued at all, not merely no notification shown.
        assertEquals(before, work.getWorkInfosByTag(tag).get().size());
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    @Test
    public void aNewTokenReachesTheService() {
        // Cleared so only this service's start can produce the token line.
        ShadowLog.clear();
        Robolectric.buildService(MyFirebaseMessagingService.class).create();

        // If no token is stored this is null, and the log must then read "Refreshed token: null".
        String token = app.getSharedPreferences("firebase_messaging", 0).getString("token", null);
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMsgService").stream()
                .anyMatch(log -> log.msg.equals("Refreshed token: " + token)));
    }
}
