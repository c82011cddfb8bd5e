/*
 * Hosts EventControlerFragment in events_manager_contaner. Each time the activity stops, it writes
 * the event visibility state to the app's SharedPreferences file through
 * Utils.saveVisibilityState.
 */
package com.oblezo.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblezo.Fragments.EventControlerFragment;
import com.oblezo.R;
import com.oblezo.Utility.Utils;

public class EventsMangmentActivity extends AppCompatActivity implements EventControlerFragment.OnListFragmentInteractionListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_mangment);
        setFragment(EventControlerFragment.newInstance(1));
    }

    @Override
    public void onListFragmentInteraction(int position) {

    }

    protected void setFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.events_manager_contaner,fragment);
        fragmentTransaction.commit();
    }

    public void back(View view) {
        finish();
    }
    @Override
    public void onStop(){
        // Saving in onStop, rather than on each change, stores the state whenever the screen
        // leaves view, whether through back or by switching apps.
        super.onStop();
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME, Context.MODE_PRIVATE);
        Utils.saveVisibilityState(sharedPreferences);
    }
}
