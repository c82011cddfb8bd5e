/*
 * Shows the home screen: a banner ad, a right-side navigation drawer and buttons that open the
 * app's other activities. onCreate copies string resources into static Utils fields and creates
 * the ad and the drawer listener. It then registers two Firebase realtime listeners. One keeps
 * Utils.events current through Utils.getComingEvent, and the other rebuilds Utils.photos from the
 * "Photos" node. Both listeners and the ad view live in fields so that onDestroy can detach and
 * release them.
 */
package com.oblezo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.oblezo.Adapter.EventsRecycleViewAdapter;
import com.oblezo.Data.Event;
import com.oblezo.Data.Photo;
import com.oblezo.MyNotesPackage.MyNote;
import com.oblezo.MySalary.mySalary;
import com.oblezo.R;
import com.oblezo.Utility.Utils;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    /**
     * Inner, not static, class so it can reach mDrawerLayout and pass MainActivity.this to the
     * Utils helpers.
     */
    MyNavigationItemSelectedListener myNavigationItemSelectedListener;

    /**
     * Held in a field so onDestroy can call destroy() on the same banner that was loaded.
     */
    private AdView adView;
    LinearLayout adContainer;

    private EventsRecycleViewAdapter mEventsRecycleViewAdapter;

    FirebaseDatabase mFirebaseDatabase;
    DatabaseReference mEventRef;
    DatabaseReference mPhotoRef;
    /**
     * addValueEventListener returns the listener it was given, and removeEventListener needs that
     * same instance, so both listeners are kept here.
     */
    ValueEventListener mEventListener;
    ValueEventListener mPhotoListener;
    // SnackbarManager holds a shown or waiting Snackbar only weakly, so the activity keeps it.
    Snackbar mErrorSnackbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //ad
        // Initialize the Audience Network SDK
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        // The SDK is initialized before the AdView is built and loaded below.
        AudienceNetworkAds.initialize(this);
        adContainer = findViewById(R.id.linearLayout8);

        // Banner with a fixed height of 50dp, tied to the placement id given here.
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener(){

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load failures are only logged, so the container keeps the empty banner view and
                // nothing else is shown.
                Log.d("TAG", "onError: "+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The view is attached to the container before loadAd, so the banner appears there as soon
        // as it loads.
        adContainer.addView(adView);
        adView.loadAd();


//---------------------------Add Navigation View--------------------------------//
        mDrawerLayout = findViewById(R.id.drawer_layout_main);
        mNavigationView = findViewById(R.id.navigation_view_main);
        myNavigationItemSelectedListener = new MyNavigationItemSelectedListener();
        mNavigationView.setNavigationItemSelectedListener(myNavigationItemSelectedListener);
//-----------------------------Get Constant items----------------------------------//
        Utils.interval_types = getResources().getStringArray(R.array.interval_type);
        Utils.list_interval_types = getResources().getStringArray(R.array.list_interval_type);
        Utils.calendar_types = getResources().getStringArray(R.array.calendar_type);
        // Unlike the fields above, this array is filled slot by slot, so Utils.list_calendar_types
        // must already exist with at least two entries.
        Utils.list_calendar_types[0] = getResources().getString(R.string.hejri);
        Utils.list_calendar_types[1] = getResources().getString(R.string.ac);
        Utils.thisEventString = getString(R.string.this_event);
//------------------------instantiate RecycleViewAdapter from constructor---------------------------------//
        mEventsRecycleViewAdapter = new EventsRecycleViewAdapter();
//---------------------------Firebase setup----------------------------------------------------//
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // Top-level "Events" and "Photos" nodes of the realtime database.
        mEventRef = mFirebaseDatabase.getReference("Events");
        mPhotoRef = mFirebaseDatabase.getReference("Photos");

        // Both listeners stay registered on these references until onDestroy removes them.
        listenForDataChang();

    }

    /**
     * add listener to the database reference in realtime database
     */
    public void listenForDataChang() {
        // Called once with the current data and again after every change to the node, until the
        // listener is removed.
        mEventListener = mEventRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // A null value means the node is missing or empty, so the local event list is
                // emptied to match.
                if (dataSnapshot.getValue() != null) {

                    // we need to use generic type in the type for the list of object
                    GenericTypeIndicator<ArrayList<Event>> t = new GenericTypeIndicator<ArrayList<Event>>() {
                    };
                    // The anonymous GenericTypeIndicator subclass keeps the ArrayList<Event> type
                    // at runtime, which lets Firebase build a typed list from the snapshot.
                    Utils.getComingEvent(dataSnapshot.getValue(t));
                } else {
                    Utils.events.clear();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // there is error in Database data, so we set the events array by the local data
                Utils.getComingEvent(Utils.events);
                // The snackbar is attached to the window's root view and shows for 5000 ms;
                // keeping it in mErrorSnackbar replaces any earlier one.
                mErrorSnackbar = Snackbar.make(getWindow().getDecorView().getRootView(), getString(R.string.erorr_retrive_data), 5000);
                mErrorSnackbar.show();

            }
        });

        mPhotoListener = mPhotoRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                //clear and reset the data every time when there is change in the Photo Records
                if (dataSnapshot.getValue() != null) {

                    Utils.photos.clear();
                    // Each child is mapped to a Photo separately, so the list ends with one entry
                    // per child, in the snapshot's iteration order.
                    for (DataSnapshot photoSnapshot: dataSnapshot.getChildren()) {
                        Photo photo = photoSnapshot.getValue(Photo.class);
                        Utils.photos.add(photo);
                    }
                } else {
                    Utils.photos.clear();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                mErrorSnackbar = Snackbar.make(getWindow().getDecorView().getRootView(), getString(R.string.erorr_retrive_data), 5000);
                mErrorSnackbar.show();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching both listeners stops callbacks from touching Utils and this window after the
        // activity is gone.
        mEventRef.removeEventListener(mEventListener);
        mPhotoRef.removeEventListener(mPhotoListener);
        adView.destroy();
    }

    public void showNavigation(View view) {
        // Opens the drawer from the right with animation; the drawer in the layout must use the
        // same gravity or no drawer will be found.
        mDrawerLayout.openDrawer(Gravity.RIGHT, true);
    }

    /**
     * This and the other go* methods take a View so the layout's onClick attributes can call them.
     */
    public void goEvents(View view) {
        startActivity(new Intent(MainActivity.this, EventsActivity.class));
    }

    public void goCommingEvents(View view) {
        startActivity(new Intent(MainActivity.this, CommingEventActivity.class));
    }

    public void goCurrentDate(View view) {
        startActivity(new Intent(MainActivity.this, CurrentDateActivity.class));
    }

    public void goMyEvents(View view) {
        startActivity(new Intent(MainActivity.this, SpicialEventActivity.class));
    }
    public void goEventsSetting(View view) {
        startActivity(new Intent(MainActivity.this, EventsMangmentActivity.class));
    }


    class MyNavigationItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Each known item closes the drawer first and then hands off to a Utils helper; any
            // other id does nothing.
            switch (item.getItemId()) {
                case R.id.mi_privacy_license:
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    Utils.openUrl_InBrowser(MainActivity.this, "https://privacy.example/index.html");
                    break;
                case R.id.mi_evaluate:
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    Utils.evaluation(MainActivity.this, null);
                    break;
                case R.id.mi_share:
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    Utils.share(MainActivity.this, null);
                    break;
                case R.id.mi_snapchat:
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    Utils.snapchat(MainActivity.this, null);
                    break;
                case R.id.mi_intagram:
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    Utils.instagram(MainActivity.this, null);
                    break;
                case R.id.mi_telegram:
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    Utils.telegram(MainActivity.this, null);
                    break;
                case R.id.mi_twitter:
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    Utils.twitter(MainActivity.this, null);
                    break;
                case R.id.mi_developer:
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    Utils.developer(MainActivity.this, null);
                    break;

            }
            // Returning false leaves the tapped item unmarked as selected in the drawer.
            return false;
        }

    }

    public void goAds(View view) {
        startActivity(new Intent(this, AdsActivity.class));
    }

    public void goBudget(View view) {
        startActivity(new Intent(this, mySalary.class));
    }

    public void goNotes(View view) {
        startActivity(new Intent(this, MyNote.class));
    }
}
