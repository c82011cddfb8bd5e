/*
 * Shows today's date by handing CurrentDateFragment three strings built once in onCreate and
 * placing the fragment in current_date_contaner. The back handler closes the screen.
 */
package com.oblezo.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oblezo.Enum.CalendarType;
import com.oblezo.Fragments.CurrentDateFragment;
import com.oblezo.R;
import com.oblezo.Utility.Utils;

public class CurrentDateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_date);
        // The arguments are, in order: the Gregorian date and the Umm al-Qura date, both formatted
        // with CURRENT_DATE_FORMAT, then the Gregorian date with pattern "EEEE". They are computed
        // once, so the screen does not update past midnight.
        setFragment(CurrentDateFragment.newInstance(Utils.displayCurrentDate(CalendarType.GREGORIAN,Utils.CURRENT_DATE_FORMAT), Utils.displayCurrentDate(CalendarType.UMALQURA,Utils.CURRENT_DATE_FORMAT),Utils.displayCurrentDate(CalendarType.GREGORIAN,"EEEE")));
    }
    protected void setFragment(Fragment fragment){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.current_date_contaner,fragment);
        fragmentTransaction.commit();
    }

    public void back(View view) {
        finish();
    }
}
