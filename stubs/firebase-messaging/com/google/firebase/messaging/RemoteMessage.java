// Stand-in for a Firebase Cloud Messaging message: its data map and notification part, made as the SDK makes it.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String tag;
        private final String body;

        public Notification(String tag, String body) {
            this.tag = tag;
            this.body = body;
        }

        public String getTag() {
            return tag;
        }

        public String getBody() {
            return body;
        }
    }
}
