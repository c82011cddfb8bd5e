/*
 * Supplies the four fixed pages of a tabbed pager: an events list that uses an adapter passed in
 * from outside, the coming-event page, the current date in Gregorian and Umm al-Qura forms, and
 * photos. It keeps handles on two of the pages so outside code can reach them: the coming-event
 * page's NotifyComingEventData, taken when getItem builds page 1, and the photo fragment, which
 * instantiateItem keeps in step. Tab titles are fixed strings chosen by position.
 */
package com.oblezo.Adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.oblezo.Enum.CalendarType;
import com.oblezo.Fragments.ComingEventFragment;
import com.oblezo.Fragments.CurrentDateFragment;
import com.oblezo.Fragments.EventsFragment;
import com.oblezo.Fragments.PhotoFragment;
import com.oblezo.Utility.Utils;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Stays null until getItem has built page 1.
     */
    ComingEventFragment.NotifyComingEventData notifyComingEventData;
    /**
     * Created once for getItem. instantiateItem swaps in the page the pager restored after a
     * recreation, so notifyPhotosChange reaches the photo page that is shown.
     */
    PhotoFragment photoFragment=PhotoFragment.newInstance(1);

    String[] pagerTabTitles;
    EventsRecycleViewAdapter eventsRecycleViewAdapter;
    public SectionsPagerAdapter(FragmentManager fm,String[] pagerTabHeaders,EventsRecycleViewAdapter eventsRecycleViewAdapter) {
        super(fm);
        pagerTabTitles=pagerTabHeaders;
        this.eventsRecycleViewAdapter=eventsRecycleViewAdapter;


    }

    @Override
    public Fragment getItem(int position) {

        // Each position from 0 to 3 gets a page, and any other position returns null.
        Fragment fragment=null;
       switch (position)
        {
            case 0:
                fragment=EventsFragment.newInstance(eventsRecycleViewAdapter);

                break;
            case 1:
                ComingEventFragment comingEventFragment=new ComingEventFragment();
                // Takes the page's notifier at creation time so getNotifyComingEventData can hand
                // it to callers.
                notifyComingEventData=comingEventFragment.getNotifyComingEventData() ;
                fragment=comingEventFragment;

                break;
            case 2:
                // The date strings are worked out when the page is created, so the page keeps
                // showing that day's values.
                fragment=  CurrentDateFragment.newInstance(
                        Utils.displayCurrentDate(CalendarType.GREGORIAN,Utils.CURRENT_DATE_FORMAT),
                        Utils.displayCurrentDate(CalendarType.UMALQURA,Utils.CURRENT_DATE_FORMAT),
                        Utils.displayCurrentDate(CalendarType.GREGORIAN,"EEEE"));

                break;
            case 3:
                fragment=photoFragment;

                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (position == 3)
            photoFragment = (PhotoFragment) item;
        return item;
    }

 public ComingEventFragment.NotifyComingEventData getNotifyComingEventData(){return notifyComingEventData;}
    /**
     * Forwards to the photo fragment that instantiateItem last recorded for position 3.
     */
    public void notifyPhotosChange(){photoFragment.notifyPhotosChange();}
    @Override
    public int getCount() {
        // Must stay equal to the number of cases that getItem and getPageTitle handle.
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Used only for a position outside 0 to 3.
        String title = "no title";
        switch (position)
        {
            case 0:
                title="\u0628\u0627\u0642\u064a \u0639\u0644\u0649";
                break;
            case 1:
                title="\u0627\u0644\u062d\u062f\u062b \u0627\u0644\u0642\u0627\u062f\u0645";

                break;
            case 2:
                title="\u062a\u0627\u0631\u064a\u062e \u0627\u0644\u064a\u0648\u0645";

                break;
            case 3:
                title="\u0623\u0639\u0644\u0646 \u0645\u0639\u0646\u0627";

                break;
        }
        return title;
    }
}
