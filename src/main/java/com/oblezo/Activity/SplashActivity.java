/*
 * Shows a splash screen and then opens MainActivity. It sets up the StartApp SDK with its splash
 * ad turned off, hides the action bar and loads a visibility state from shared preferences. An
 * AsyncTask sleeps for delayTime milliseconds off the main thread, then starts MainActivity and
 * finishes. retrieveData reads the "Events" node once and feeds it to Utils.getComingEvent. It
 * sets delayTime to 3000 when the node is empty or the read fails, and it executes the same task.
 */
package com.oblezo.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.oblezo.Data.Event;
import com.oblezo.R;
import com.oblezo.Utility.Utils;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

/**
 * this activity is used to do some work before showing the main activity, by using an Asynch Task
 */
public class SplashActivity extends AppCompatActivity
{

    /**
     * Read inside doInBackground when the task runs, so a value set before execute() decides the
     * wait: 1000 ms by default, 3000 ms in retrieveData's empty or failed cases.
     */
    int delayTime = 1000;
    AsyncTask goToMainActivity;
    FirebaseDatabase database;
    DatabaseReference myRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Initialize the SDK before executing any other operations,
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
       // Turns off StartApp's own splash ad so that only this screen shows before MainActivity.
       StartAppAd.disableSplash();
        hide();
        //Read Data from the shared preference
        Utils.retriveVisibilityState(getApplicationContext().getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME, Context.MODE_PRIVATE));
        // The sleep runs on a background thread, and onPostExecute runs back on the main thread,
        // where starting an activity is allowed.
        goToMainActivity = new AsyncTask() {

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }

            @Override
            protected Object doInBackground(Object[] objects) {
                try {
                    Thread.sleep(delayTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
         database = FirebaseDatabase.getInstance();
         // This reference is read only by retrieveData.
         myRef = database.getReference("Events");
        goToMainActivity.execute();

    }

    private void hide() {
        // hide the action bar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void retrieveData() {
        // One-time read: the listener is dropped after its first callback.
        myRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.getValue() != null) {

                    GenericTypeIndicator<ArrayList<Event>> t =
                            new GenericTypeIndicator<ArrayList<Event>>() {
                            };
                    Utils.getComingEvent(dataSnapshot.getValue(t));
                    goToMainActivity.execute();

                } else {
                    // An empty "Events" node gives the longer 3000 ms wait before the switch to
                    // MainActivity.
                    delayTime = 3000;
                    goToMainActivity.execute();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Shows a fixed error text for 5000 ms; the task then waits 3000 ms before opening
                // MainActivity.
                Snackbar.make(getWindow().getDecorView().getRootView(), "خطأ في قاعدة البيانات", 5000).show();

                delayTime = 3000;
                goToMainActivity.execute();

            }
        });
    }
}
