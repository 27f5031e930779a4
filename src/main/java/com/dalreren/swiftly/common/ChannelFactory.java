/*
 * Builds the channel with default importance but does not register it; it takes effect only once
 * passed to NotificationManager.createNotificationChannel, and NotificationChannel needs API 26 or
 * later.
 */
package com.dalreren.swiftly.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's one notification channel, for the messages that Firebase Messaging delivers.
 */
public class ChannelFactory {

    public static final String CHANNEL_ID = "swiftly_notifications";

    public static NotificationChannel createChannel() {
        return new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
