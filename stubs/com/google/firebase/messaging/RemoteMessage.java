/*
 * Stand-in for Firebase Cloud Messaging, a push service that is not rebuilt: one push message, read
 * from the extras "title", "body" and "image" that it arrives with.
 */
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

public class RemoteMessage {

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Null when the message carries no title and no body.
     */
    public Notification getNotification() {
        return extras.containsKey("title") || extras.containsKey("body") ? new Notification() : null;
    }

    public class Notification {

        public String getTitle() {
            return extras.getString("title");
        }

        public String getBody() {
            return extras.getString("body");
        }

        public Uri getImageUrl() {
            String image = extras.getString("image");
            return image == null ? null : Uri.parse(image);
        }
    }
}
