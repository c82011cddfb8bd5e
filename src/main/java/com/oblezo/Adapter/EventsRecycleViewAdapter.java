/*
 * Shows a fixed list of events, each with its remaining days, its Umm al-Qura and Gregorian dates,
 * and its interval and calendar labels. The constructor takes a snapshot from Utils: display slot
 * i is mapped through Utils.getIndex(i) to an entry of Utils.events, and that entry's remaining
 * days are worked out at the same moment. Binding only reads this snapshot, so changes to
 * Utils.events or the passing of days appear only in a newly built adapter.
 */
package com.oblezo.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblezo.Data.Event;
import com.oblezo.Enum.CalendarType;
import com.oblezo.R;
import com.oblezo.Utility.Utils;

import java.util.ArrayList;

public class EventsRecycleViewAdapter extends RecyclerView.Adapter<EventsRecycleViewAdapter.ViewHolder> {
    ArrayList<Event> tempEvents =new ArrayList<>();
    ArrayList<Integer> remainDay=new ArrayList<>();
    public EventsRecycleViewAdapter() {
        // tempEvents and remainDay are filled together, so entry i of one matches entry i of the
        // other. onBindViewHolder relies on this pairing.
        for (int i=0;i<Utils.getToDisplayEventsCount();i++)
        {
            // Utils.getIndex(i) turns a display slot into an index into Utils.events, so the
            // display order can differ from the storage order.
            tempEvents.add(Utils.events.get(Utils.getIndex(i)));
            remainDay.add(Utils.getEventRemainDays(Utils.getIndex(i)));
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.events_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
       if (tempEvents != null)
        {
            if (tempEvents.size() > 0)
            {
                holder.eventName.setText(tempEvents.get(position).eventName);
                // Shows the remaining-day count captured in the constructor, not one worked out
                // again at bind time.
                holder.eventRemain.setText(String.valueOf(remainDay.get(position)));
                holder.eventDateHijri.setText(Utils.displayDate(tempEvents.get(position), CalendarType.UMALQURA));
                holder.eventDateAc.setText(Utils.displayDate(tempEvents.get(position), CalendarType.GREGORIAN));
                // The event's interval and calendar type ints are used as indexes into Utils'
                // label arrays, so each must lie within its array's bounds or this line throws
                // ArrayIndexOutOfBoundsException.
                holder.intervalCalender.setText(Utils.list_interval_types[tempEvents.get(position).getEventInterval()] + " " + Utils.list_calendar_types[tempEvents.get(position).getCalendarType()]);
            }
        }
    }

    @Override
    public int getItemCount()
    {
        // The count is fixed when the adapter is built, because the constructor is the only place
        // that adds to the list.
        return  tempEvents.size();
    }

    /**
     * Looks up the five row TextViews once per inflated row, so binding does not repeat
     * findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView eventName;
        TextView eventDateAc;
        TextView eventDateHijri;
        TextView eventRemain;
        TextView intervalCalender;

        public ViewHolder(View itemView) {
            super(itemView);
            eventName = itemView.findViewById(R.id.event_name);
            eventDateAc = itemView.findViewById(R.id.event_date_ac);
            eventDateHijri = itemView.findViewById(R.id.event_date_hijri);
            eventRemain = itemView.findViewById(R.id.event_remain);
            intervalCalender = itemView.findViewById(R.id.interval_calendar);

        }

    }

}
