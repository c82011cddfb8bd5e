package com.oblezo.Receiver;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.oblezo.Activity.SpicialEventActivity;
import com.oblezo.R;
import com.oblezo.Utility.NotificationID;

/**
 * Schedules alarms and also handles them when they fire. The intent action is the alarm's
 * identity, so one action string maps to one pending alarm.
 */
public class AlarmReceiver extends BroadcastReceiver {
    public static final String ALARM_TITLE_KEY = "ALARM_TITLE_KEY";
    public static final String ALARM_CONTENT_KEY = "ALARM_CONTENT_KEY";

    private static final String PRIMARY_CHANNEL_ID = "primary_notification_channel";
    @Override
    public void onReceive(Context context, Intent intent) {

        // Acquire a
        // reference to the system Power Manager to hold the wake lock.
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the toast and notification are built. It
        // is released at the end of onReceive.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "TAG:");
        // Hold a wake lock
        wakeLock.acquire();
        Toast.makeText(context,"Alarm : "+intent.getAction(), Toast.LENGTH_LONG).show();
        // Cancel the alarm identified by the intent action
        cancelAlarm(context,intent.getAction());
        // Build and deliver the notification
        deliverNotification(context, intent.getStringExtra(ALARM_TITLE_KEY),intent.getStringExtra(ALARM_CONTENT_KEY));
        // Release the wake lock
        wakeLock.release();
    }

    /**
     * Sets a one-shot alarm at an absolute wall-clock time in milliseconds since the epoch.
     * Request code 0 and the extras do not take part in PendingIntent matching. A second call with
     * the same alarmUniqueId therefore reuses the same PendingIntent, FLAG_UPDATE_CURRENT puts the
     * new title and content in its extras, and the earlier alarm is replaced.
     */
    public void setAlarm(Context context,long alarmInMils,String alarmUniqueId,String title,String content){

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmReceiver.class);
        // cancelAlarm rebuilds an intent with this component and action to find this PendingIntent
        // again.
        intent.setAction(alarmUniqueId);
        intent.putExtra(ALARM_TITLE_KEY,title);
        intent.putExtra(ALARM_CONTENT_KEY,content);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        // From API 19 on, set() may be deferred, so setExact is used to fire on time. On older
        // versions set() already fires at the given time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                    alarmInMils,
                    pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    alarmInMils, pendingIntent);
        }
    }

    /**
     * Rebuilds the PendingIntent from component and action only, which matches the one setAlarm
     * created for this id. Cancelling the PendingIntent as well means the next setAlarm for this
     * id builds a new one. On firing this is called with the fired action.
     */
    public void cancelAlarm(Context context,String alarmUniqueId){
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction(alarmUniqueId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,intent,0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private void deliverNotification(Context context, String title, String content) {
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent contentIntent = new Intent(context, SpicialEventActivity.class);
        // A new ID serves as both request code and notification id. Earlier notifications are not
        // replaced, and each tap intent stays distinct.
        int notificationId=NotificationID.getID();
        PendingIntent contentPendingIntent = PendingIntent.getActivity(context, notificationId, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // On Android 8 and later this id must name an existing channel, or the system does not
        // show the notification.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PRIMARY_CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(contentPendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        mNotifyManager.notify(notificationId, builder.build());
    }
}
