/*
 * Shows the personal events as cards in a RecyclerView built in code, a list for a column count of
 * 1 or less and a grid otherwise. Click, delete and edit on a card each reach the host activity as
 * a position through OnListFragmentInteractionListener. The adapter is kept so notifyDataChange
 * can redraw the cards after the events change.
 */
package com.oblezo.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblezo.Adapter.MySpecialEventRecyclerViewAdapter;

/**
 * The personal events as countdown cards. The host activity is the listener.
 */
public class SpecialEventFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    private OnListFragmentInteractionListener mListener;
    private MySpecialEventRecyclerViewAdapter mAdapter;

    public static SpecialEventFragment newInstance(int columnCount) {
        SpecialEventFragment fragment = new SpecialEventFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, or this cast throws ClassCastException; it runs
        // before onCreateView, which passes the listener to the adapter.
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(columnCount <= 1 ? new LinearLayoutManager(inflater.getContext())
                : new GridLayoutManager(inflater.getContext(), columnCount));
        mAdapter = new MySpecialEventRecyclerViewAdapter(mListener);
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    /**
     * Rebinds every card, so the countdowns and the list follow Utils.specialEvents.
     */
    public void notifyDataChange() {
        // mAdapter is null until onCreateView has run, and until then there are no cards to
        // redraw.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Every callback carries only the adapter position of the card.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(int position);

        void onListFragmentItemDelet(int position);

        void onListFragmentItemEdite(int position);
    }
}
