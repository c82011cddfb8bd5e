/*
 * Fills a fixed set of text views from static state in Utils: the coming event, its index, the
 * title string and the label arrays for intervals and calendars. The view is drawn once in
 * onCreateView, and whoever holds the callback from getNotifyComingEventData can redraw it after
 * Utils.comingEvent changes.
 */
package com.oblezo.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblezo.Data.Event;
import com.oblezo.Enum.CalendarType;
import com.oblezo.R;
import com.oblezo.Utility.Utils;

/**
 * Shows Utils.comingEvent with the labels MainActivity stored, or a plain message without one.
 */
public class ComingEventFragment extends Fragment {

    public interface NotifyComingEventData {
        void notifyComingEventData();
    }

    private View mView;
    private final NotifyComingEventData notifyComingEventData = new NotifyComingEventData() {
        @Override
        public void notifyComingEventData() {
            // mView is still null before onCreateView; skipping then is enough, since onCreateView
            // draws the current data itself.
            if (mView != null) {
                showComingEvent();
            }
        }
    };

    public ComingEventFragment() {
    }

    public NotifyComingEventData getNotifyComingEventData() {
        return notifyComingEventData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_coming_event, container, false);
        showComingEvent();
        return mView;
    }

    private void showComingEvent() {
        Event event = Utils.comingEvent;
        // Without a coming event every field but the title is blanked, so no text from an earlier
        // redraw is left on screen.
        if (event == null) {
            setText(R.id.ce_title, getString(R.string.no_coming_event));
            setText(R.id.ce_name, "");
            setText(R.id.ce_remain, "");
            setText(R.id.ce_date_hijri, "");
            setText(R.id.ce_date_ac, "");
            setText(R.id.ce_interval, "");
            setText(R.id.ce_calendar, "");
            return;
        }
        setText(R.id.ce_title, Utils.thisEventString);
        setText(R.id.ce_name, event.eventName);
        // The day count is looked up by Utils.comingEventIndex, not taken from the event, so that
        // index must belong to the same event.
        setText(R.id.ce_remain, Utils.getEventRemainDays(Utils.comingEventIndex) + " " + getString(R.string.days));
        setText(R.id.ce_date_hijri, Utils.displayDate(event, CalendarType.UMALQURA));
        setText(R.id.ce_date_ac, Utils.displayDate(event, CalendarType.GREGORIAN));
        // The event keeps ordinals, which index the label arrays directly; an interval of 2 (ONCE)
        // shows interval_types[2].
        setText(R.id.ce_interval, Utils.interval_types[event.getEventInterval()]);
        setText(R.id.ce_calendar, Utils.calendar_types[event.getCalendarType()]);
    }

    private void setText(int id, String text) {
        ((TextView) mView.findViewById(id)).setText(text);
    }
}
