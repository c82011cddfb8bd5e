/*
 * Hosts an EventsFragment in events_contaner, built when the activity is created. The back handler
 * closes the screen.
 */
package com.oblezo.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblezo.Adapter.EventsRecycleViewAdapter;
import com.oblezo.Fragments.EventsFragment;
import com.oblezo.R;

public class EventsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        // Each creation of the activity gives the fragment a new EventsRecycleViewAdapter, so no
        // adapter state carries over between openings.
        setFragment(EventsFragment.newInstance(new EventsRecycleViewAdapter()));
    }

    protected void setFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.events_contaner,fragment);
        fragmentTransaction.commit();
    }

    public void back(View view) {
        finish();
    }
}
