/*
 * Reschedules alarms from the saved special events. It loads them from the app's shared
 * preferences into Utils.specialEvents, then sets an AlarmReceiver alarm for each one that is
 * still in the future and has its notification flag on.
 */
package com.oblezo.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.oblezo.Data.SpecialEvent;
import com.oblezo.Utility.Utils;

public class OnBootReceiver  extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context,"teeeeest",Toast.LENGTH_SHORT).show();
        AlarmReceiver alarmReceiver = new AlarmReceiver();
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME,Context.MODE_PRIVATE);
        Utils.retrieveSpecialEventData(sharedPreferences);
        for (SpecialEvent specialEvent:Utils.specialEvents) {
            if (specialEvent.getExactTime()>System.currentTimeMillis() && specialEvent.notificationState){
                // The event name is the alarm key, so events with the same name share one alarm
                // and the last one in the list wins. The month is shown plus one, so a stored 0
                // reads as 1.
                alarmReceiver.setAlarm(context,specialEvent.getExactTime(), specialEvent.eventName,"حان وقت مناسبتك الشخصية:"+specialEvent.eventName,specialEvent.seDay+"/"+(specialEvent.seMonth+1)+"/"+specialEvent.seYear+"\n"+specialEvent.seHour+":"+specialEvent.seMinute);
            }
        }
    }
}
