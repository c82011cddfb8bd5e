/*
 * Runs once when the app process starts. It turns on Firebase Realtime Database offline
 * persistence and registers the notification channel "primary_notification_channel". On API levels
 * below 26 it creates no channel.
 */
package com.oblezo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.multidex.MultiDexApplication;

import com.google.firebase.database.FirebaseDatabase;

public class MyFirebaseApp extends MultiDexApplication {
    private static final String PRIMARY_CHANNEL_ID =
            "primary_notification_channel";
    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase requires setPersistenceEnabled to run before any other use of the database
        // instance, so it comes first in onCreate.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        createNotificationChannel();
    }
    public void createNotificationChannel() {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Check for Build Version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(PRIMARY_CHANNEL_ID,
                    "Stand up notification", NotificationManager.IMPORTANCE_HIGH);
            // Set parameter for notification channel
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Notifies every 15 minutes to " +
                    "stand up and walk");
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
