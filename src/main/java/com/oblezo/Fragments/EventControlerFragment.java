/*
 * Builds a RecyclerView in code, laid out as a list or a grid by the column count in its
 * arguments, and backs it with an adapter that reports row actions by position. The host activity
 * must implement OnListFragmentInteractionListener: onAttach casts the context to it, and the cast
 * fails with ClassCastException otherwise.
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

import com.oblezo.Adapter.MyEventControlerRecyclerViewAdapter;

/**
 * Every event with its visibility checkbox. The host activity is the listener.
 */
public class EventControlerFragment extends Fragment {
    private static final String ARG_COLUMN_COUNT = "column-count";
    private OnListFragmentInteractionListener mListener;

    public static EventControlerFragment newInstance(int columnCount) {
        EventControlerFragment fragment = new EventControlerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the listener is set by the time the adapter
        // receives it.
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int columnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // A count of 1 or less gives a vertical list and 2 gives a two-column grid; a missing
        // argument reads as 0 and so as a list.
        recyclerView.setLayoutManager(columnCount <= 1 ? new LinearLayoutManager(inflater.getContext())
                : new GridLayoutManager(inflater.getContext(), columnCount));
        recyclerView.setAdapter(new MyEventControlerRecyclerViewAdapter(mListener));
        return recyclerView;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(int position);
    }
}
