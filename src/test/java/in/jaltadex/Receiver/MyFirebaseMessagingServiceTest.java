/*
 * Checks that MyFirebaseMessagingService turns a message with title, body and image into a
 * notification on the app's channel, with the image fetched over HTTP as its large icon. A local
 * HttpServer on the loopback address and a free port serves the app's logo PNG. receive builds a
 * RemoteMessage from a Bundle of extras, passes it to onMessageReceived and reads notification id
 * 1 back from the shadow NotificationManager, so each posted message replaces the one before.
 */
package in.jaltadex.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import in.jaltadex.R;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Reads id 1 after every message, so a call that posts nothing returns the previous
     * notification.
     */
    private Notification receive(MyFirebaseMessagingService service, String title, String body, String image) {
        Bundle extras = new Bundle();
        extras.putString("title", title);
        extras.putString("body", body);
        extras.putString("image", image);
        service.onMessageReceived(new RemoteMessage(extras));
        return shadowOf(service.getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void pushMessagePostsNotificationWithItsImage() throws Exception {
        // The app's own PNG is served so the bytes decode as a real bitmap.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/logo.png"));
        // Port 0 lets the system pick a free port; the URL below is built from the port actually
        // bound.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/offer.png", exchange -> {
            // The exact length is declared before the body is written.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        try {
            MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
            String imageUrl = "http://" + images.getAddress().getAddress().getHostAddress() + ":" + images.getAddress().getPort() + "/offer.png";
            Notification notification = receive(service, "Double points", "This weekend only", imageUrl);
            assertEquals(service.getString(R.string.notification_channel_id), notification.getChannelId());
            assertEquals("Double points", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("This weekend only", notification.extras.getString(Notification.EXTRA_TEXT));
            // A large icon shows the image was downloaded and decoded.
            assertNotNull(notification.getLargeIcon());

            // A null image gives a notification without a large icon.
            assertNull(receive(service, "Welcome", "Thanks for joining", null).getLargeIcon());

            // A message with data alone posts nothing, and the last notification stays.
            Bundle data = new Bundle();
            data.putString("store_id", "S1");
            // Without title or body, nothing is posted and the "Welcome" notification stays under
            // id 1.
            service.onMessageReceived(new RemoteMessage(data));
            Notification last = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(1);
            assertEquals("Welcome", last.extras.getString(Notification.EXTRA_TITLE));
        } finally {
            // stop(0) shuts the server down at once, even when an assertion failed.
            images.stop(0);
        }
    }
}
