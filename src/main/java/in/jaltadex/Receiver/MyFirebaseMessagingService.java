/*
 * Turns incoming push messages into system notifications. onMessageReceived hands each message to
 * sendNotification, which returns early when there is no notification payload. Otherwise it
 * registers the channel on Android 8 and later, then builds an auto-cancelling notification with a
 * title, body and default sound. When an image URL is present, it downloads the image through
 * getBitmapfromUrl to use as the big picture and the large icon. Every post uses notification ID
 * 1, so a new message replaces the one still shown rather than adding another.
 */
package in.jaltadex.Receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.jaltadex.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String NOTIFICATION_CHANNEL_ID = "10001";
    private final static String default_notification_channel_id = "default";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        sendNotification(remoteMessage);
    }

    /**
     * Expects the message to carry a notification payload for the title, body and image; a message
     * with data alone posts nothing.
     */
    private void sendNotification(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() == null) {
            return;
        }

        // The builder and the channel both take their ID from the notification_channel_id
        // resource, so the notification is posted to the channel created below.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, getResources().getString(R.string.notification_channel_id));

        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing ID does not duplicate it. The importance and
            // vibration of an already-created channel are not changed by later calls, so edits
            // here reach only fresh installs.
            NotificationChannel channel = new NotificationChannel(
                    getResources().getString(R.string.notification_channel_id),
                    getResources().getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.enableVibration(true);
            // The pattern is wait 100 ms, vibrate 200 ms, then pause 300 ms.
            channel.setVibrationPattern(new long[]{100, 200, 300});

            mNotificationManager.createNotificationChannel(channel);

        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        mBuilder.setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setSmallIcon(R.drawable.logo)
                .setSound(defaultSoundUri)
                .setAutoCancel(true);

        if (remoteMessage.getNotification().getImageUrl() != null) {
            // onMessageReceived runs off the main thread, so this blocking download only delays
            // the post. If the download fails, the bitmap is null and is passed to the style and
            // large icon as is.
            Bitmap bitmap = getBitmapfromUrl(String.valueOf(remoteMessage.getNotification().getImageUrl()));
            mBuilder.setStyle(new NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null))
                    .setLargeIcon(bitmap);
        }

        mNotificationManager.notify(1, mBuilder.build());
    }

    /**
     * Performs a blocking HTTP fetch and decodes the body into a Bitmap. It returns null if the
     * URL is malformed or the connection throws, and decodeStream also gives null for data that is
     * not an image.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream and the finally block disconnects, so both
            // happen even when decoding throws.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            } finally {
                connection.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;

        }
    }
}
