/*
 * Shows a caller-built adapter in a vertical RecyclerView made in code; the fragment owns no data
 * of its own.
 */
package com.oblezo.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblezo.Adapter.EventsRecycleViewAdapter;

/**
 * The remaining-days list, shown through the adapter it is given.
 */
public class EventsFragment extends Fragment {
    private EventsRecycleViewAdapter mAdapter;

    public static EventsFragment newInstance(EventsRecycleViewAdapter adapter) {
        EventsFragment fragment = new EventsFragment();
        // The adapter lives only in this field, not in the arguments Bundle, so only the instance
        // returned here has it.
        fragment.mAdapter = adapter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Whatever the adapter holds is shown as is; refreshing it stays with the caller that
        // built it.
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }
}
