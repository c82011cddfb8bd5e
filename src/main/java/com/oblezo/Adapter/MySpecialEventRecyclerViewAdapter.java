/*
 * Shows a countdown card for each entry in Utils.specialEvents and reads that list directly at
 * every bind and count. Each bind compares the event's exact time with the current clock and
 * splits the difference into days, hours, minutes and seconds. Those values drive both text labels
 * and Lottie progress animations. Events already past show a time-out label instead. The card
 * colour comes from the event's stored hex colour, and clicks on the card, edit icon and delete
 * icon are passed to the listener with the row position.
 */
package com.oblezo.Adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.oblezo.Data.SpecialEvent;
import com.oblezo.Fragments.SpecialEventFragment;
import com.oblezo.R;
import com.oblezo.Utility.Utils;

import java.util.GregorianCalendar;

public class MySpecialEventRecyclerViewAdapter extends RecyclerView.Adapter<MySpecialEventRecyclerViewAdapter.ViewHolder> {

    private final SpecialEventFragment.OnListFragmentInteractionListener mListener;

    public MySpecialEventRecyclerViewAdapter( SpecialEventFragment.OnListFragmentInteractionListener listener) {
        mListener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_specialevent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Delegates to the base implementation, so the adapter supplies no item IDs of its own.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = Utils.specialEvents.get(position);
        holder.mTitle.setText(Utils.specialEvents.get(position).eventName);
        GregorianCalendar gregorianCalendar =new GregorianCalendar();
        // The difference is taken against a new GregorianCalendar, so it counts from the moment of
        // binding and does not tick on its own.
        long remainingMillis=Utils.specialEvents.get(position).getExactTime()-gregorianCalendar.getTimeInMillis();
        // When no time is left (zero or negative), only the time-out label is shown, and the
        // countdown texts and progress views are left as they were.
        if (remainingMillis>0)
        {
            holder.mTimeOut.setVisibility(View.GONE);

            // total seconds, minutes, hours and days left
            long remainingSeconds = remainingMillis / 1000;
            // Each unit is a whole-number total of the one below. For example, 90,061,000 ms gives
            // 90061 s, 1501 min, 25 h and 1 day, and the modulo steps below then show 1 d, 1 h, 1
            // min and 1 s.
            long remainingMinutes = remainingSeconds / 60;
            long remainingHours = remainingMinutes / 60;
            long remainingDays = remainingHours / 24;
            holder.mDay.setText(remainingDays+"");
            holder.mHour.setText((remainingHours%24)+"");
            holder.mMinute.setText((remainingMinutes%60)+"");
            holder.mSecond.setText((remainingSeconds%60)+"");

            // For example, 15 days left gives a progress of 0.5.
            holder.mDayProg.setProgress(remainingDays/30f);//full progress stands for 30 days
            // Each ring shows only the part left within its unit. For example, 25 hours gives 25 %
            // 24 = 1, so 1/24 of a full ring.
            holder.mHourProg.setProgress((remainingHours%24f)/24f);
            holder.mMinuteProg.setProgress((remainingMinutes%60f)/60f);
            holder.mSecondProg.setProgress((remainingSeconds%60f)/60f);
        }
        else
        {
            holder.mTimeOut.setVisibility(View.VISIBLE);
        }
        // The stored colour has no leading '#', so one is added. Color.parseColor throws
        // IllegalArgumentException if the result is not a valid colour string.
        holder.mCardViewBackground.setCardBackgroundColor(Color.parseColor("#"+Utils.specialEvents.get(position).backgroundColor));
        // Each listener captures the position from this bind and hands it to the fragment's
        // listener for select, edit or delete.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Notify the listener that an item has been selected.
                    mListener.onListFragmentInteraction(position);
                }
            }
        });
        holder.mEdite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentItemEdite(position);
                }
            }
        });
        holder.mDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onListFragmentItemDelet(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return Utils.specialEvents.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each position its own holder pool, so holders
        // are not reused across positions. onCreateViewHolder ignores the type and inflates the
        // same layout each time.
        return position;
    }

    /**
     * Looks up every label, icon, card and Lottie progress view of a countdown card once, when the
     * row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView mTitle;
        public final TextView mTimeOut;
        public final TextView mDay;
        public final TextView mHour;
        public final TextView mMinute;
        public final TextView mSecond;
        public final ImageView mDelet;
        public final ImageView mEdite;
        public CardView mCardViewBackground;
        public final LottieAnimationView mDayProg;
        public final LottieAnimationView mHourProg;
        public final LottieAnimationView mMinuteProg;
        public final LottieAnimationView mSecondProg;

        public SpecialEvent mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mTitle =  view.findViewById(R.id.sef_title);
            mTimeOut =  view.findViewById(R.id.sef_time_out);
            mDay =  view.findViewById(R.id.sef_day);
            mHour =  view.findViewById(R.id.sef_hour);
            mMinute =  view.findViewById(R.id.sef_minute);
            mSecond =  view.findViewById(R.id.sef_second);
            mDelet =  view.findViewById(R.id.sef_delete);
            mEdite =  view.findViewById(R.id.sef_edit);
            mCardViewBackground = view.findViewById(R.id.sef_background_card);
            mDayProg =  view.findViewById(R.id.sef_day_prog);
            mHourProg =  view.findViewById(R.id.sef_hour_prog);
            mMinuteProg =  view.findViewById(R.id.sef_minute_prog);
            mSecondProg =  view.findViewById(R.id.sef_second_prog);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + mTitle.getText() + "'";
        }
    }
}
