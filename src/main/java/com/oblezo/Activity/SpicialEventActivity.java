package com.oblezo.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblezo.Fragments.SpecialEventFragment;
import com.oblezo.R;
import com.oblezo.Receiver.AlarmReceiver;
import com.oblezo.Utility.Utils;

/**
 * special Events Activity,
 * This Activity contain a Fragment with list of special event information
 */
public class SpicialEventActivity extends AppCompatActivity implements SpecialEventFragment.OnListFragmentInteractionListener {
    /**
     * Shows the special events list and refreshes it about twice a second while the activity
     * lives.
     */
    SpecialEventFragment specialEventFragment;

    //a boolean variable that assists our Asynch task, which makes periodic update requests, in checking whether the activity
    // is still on view or not
    boolean activityRun = false;
    /**
     * Each activity holds its own task, so no task is kept past its activity in a static field.
     */
    AsyncTask<Void, Void, Void> updateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data is loaded before the fragment is created, so the list starts filled.
        Utils.retrieveSpecialEventData(getApplicationContext().getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME, Context.MODE_PRIVATE));
        // This is set before execute, so the loop's first check passes.
        activityRun = true;

        setContentView(R.layout.activity_spicial_event);
       specialEventFragment = SpecialEventFragment.newInstance(1);
        setFragment(specialEventFragment);

        //use an Asynch Task to update info every time the activity on view
        updateInfo = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The loop ends only at the first check after onDestroy clears activityRun, so it
                // keeps ticking while the activity is stopped but not destroyed.
                while (activityRun) {
                    // This runs onProgressUpdate on the main thread, where touching the fragment
                    // is allowed.
                    publishProgress();
                    //sleep 500 ms
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
                specialEventFragment.notifyDataChange();
            }
        };

        updateInfo.execute();

    }

    protected void setFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops any fragment already in the container, so recreation does not stack lists.
        fragmentTransaction.replace(R.id.special_events_contaner, fragment);
        fragmentTransaction.commit();

    }

    public void back(View view) {
        finish();
    }

    public void addSpecialEvent(View view) {
        startActivity(new Intent(this, AddSpecialEventActivity.class));
    }


    @Override
    public void onListFragmentInteraction(int position) {

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // The list is refreshed on return from another screen, such as after adding or editing an
        // event.
        specialEventFragment.notifyDataChange();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This ends the refresh loop within about 500 ms.
        activityRun = false;
    }

    @Override
    public void onListFragmentItemDelet(int position) {
        //delete the alarm
        if (Utils.specialEvents.get(position).notificationState) {
            AlarmReceiver alarmReceiver = new AlarmReceiver();
            // Alarms are identified by eventName.
            alarmReceiver.cancelAlarm(this, Utils.specialEvents.get(position).eventName);
        }
        Utils.specialEvents.remove(position);
        specialEventFragment.notifyDataChange();
        //save data
        Utils.saveSpecialEventData(getApplicationContext().getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME, Context.MODE_PRIVATE));

    }

    @Override
    public void onListFragmentItemEdite(int position) {
        Intent intent = new Intent(this, AddSpecialEventActivity.class);
        // The action and extra tell AddSpecialEventActivity to edit the event at this index of
        // Utils.specialEvents rather than add one.
        intent.setAction(AddSpecialEventActivity.EDITE_ACTION);
        intent.putExtra(AddSpecialEventActivity.EDITE_POSITION_KEY,position);
        startActivity(intent);
    }
}
