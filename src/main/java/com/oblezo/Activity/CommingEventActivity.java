/*
 * Hosts a ComingEventFragment in comming_event_contaner, added by a replace transaction when the
 * activity is created. The back handler simply closes the screen.
 */
package com.oblezo.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblezo.Fragments.ComingEventFragment;
import com.oblezo.R;

public class CommingEventActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comming_event);
        // Because replace is used, this fragment takes the place of any fragment already in the
        // container.
        setFragment(new ComingEventFragment());
    }

    protected void setFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.comming_event_contaner,fragment);
        fragmentTransaction.commit();
    }

    public void back(View view) {
        finish();
    }
}
