// Stand-in for the push messaging library's message; wraps the extras of the message intent.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {

    static final String EXTRA_NOTIFICATION_BODY = "gcm.notification.body";

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    /** The notification part of the message, or null when it has none. */
    public Notification m() {
        String body = extras.getString(EXTRA_NOTIFICATION_BODY);
        if (body == null) {
            return null;
        }
        return new Notification(body);
    }

    public static class Notification {

        private final String body;

        Notification(String body) {
            this.body = body;
        }

        /** The body text of the notification. */
        public String a() {
            return body;
        }
    }
}
