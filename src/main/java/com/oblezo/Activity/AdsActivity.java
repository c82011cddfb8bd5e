/*
 * Shows the photo list by putting a PhotoFragment into ads_contaner when the activity is created.
 * It also answers PhotoFragment's click callback, which only shows a toast. On start, a toast
 * reports how many items Utils.photos holds.
 */
package com.oblezo.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblezo.Fragments.PhotoFragment;
import com.oblezo.R;
import com.oblezo.Utility.Utils;

public class AdsActivity extends AppCompatActivity implements PhotoFragment.OnListFragmentInteractionListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        Toast.makeText(this,Utils.photos.size()+"",Toast.LENGTH_SHORT).show();
        // Each call to setFragment replaces whatever fragment the container holds.
        setFragment(PhotoFragment.newInstance(1));
    }

    @Override
    public void onListPhotoCliced(int position) {
        Toast.makeText(this,"clicked",Toast.LENGTH_SHORT).show();
    }

    protected void setFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.ads_contaner,fragment);
        fragmentTransaction.commit();
    }

    public void back(View view) {
        finish();
    }

}
