/*
 * Lists every event with a checkbox that switches its visibility, and passes row clicks to the
 * fragment's listener. The constructor copies references to the Event objects in Utils.events, so
 * setting visible here changes the same objects that Utils.events holds. Unchecking a row adds the
 * event's name to Utils.invisibleEvents, and checking it removes that name again. Row clicks hand
 * over the position to the listener.
 */
package com.oblezo.Adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblezo.Data.Event;
import com.oblezo.Fragments.EventControlerFragment;
import com.oblezo.R;
import com.oblezo.Utility.Utils;

import java.util.ArrayList;

public class MyEventControlerRecyclerViewAdapter extends RecyclerView.Adapter<MyEventControlerRecyclerViewAdapter.ViewHolder> {
    ArrayList<Event> tempEvents=new ArrayList<>();
    private final EventControlerFragment.OnListFragmentInteractionListener mListener;

    public MyEventControlerRecyclerViewAdapter(EventControlerFragment.OnListFragmentInteractionListener listener) {
        mListener = listener;
        for (Event event :Utils.events) {tempEvents.add(event);}
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_eventcontroler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
// Keeps the bound Event on the holder.
holder.mItem=tempEvents.get(position);
// Logs each bound position at ASSERT priority.
Log.println(Log.ASSERT,"onBindViewHolder",position+"");
        holder.eventName.setText(tempEvents.get(position).eventName);
        // A recycled holder still carries the listener from its previous position. Clearing it
        // before setChecked stops that old listener from firing and flipping another event's
        // visibility or editing Utils.invisibleEvents.
        holder.eventVisState.setOnCheckedChangeListener(null);
        holder.eventVisState.setChecked(tempEvents.get(position).visible);
        holder.eventVisState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked)
                {
                    // position is the value captured when the row was bound, and both branches use
                    // it to find the event to update.
                    tempEvents.get(position).visible=true;
                    // Removes by the index of the first matching name, so the name must already be
                    // in Utils.invisibleEvents when the box is checked.
                    Utils.invisibleEvents.remove(Utils.invisibleEvents.indexOf(tempEvents.get(position).eventName));
                }
                else {  tempEvents.get(position).visible=false;
                    Utils.invisibleEvents.add(tempEvents.get(position).eventName); }

            }
        });
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onListFragmentInteraction(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tempEvents.size();
    }


    /**
     * Holds the row's root view for clicks, its name label and its visibility checkbox.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView eventName;
        public final CheckBox eventVisState;
        public Event mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            eventName =  view.findViewById(R.id.item_name);
            eventVisState =  view.findViewById(R.id.item_visibility_state);

        }

        @Override
        public String toString() {
            // Adds the checkbox's text to the base description for debugging.
            return super.toString() + " '" + eventVisState.getText() + "'";
        }
    }
}
