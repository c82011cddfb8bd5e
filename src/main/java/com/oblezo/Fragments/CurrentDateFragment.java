/*
 * Displays three strings that arrive already formatted: a Gregorian date, a Hijri date and a
 * weekday. newInstance stores them in the arguments Bundle, which the fragment keeps across
 * re-creation, and onCreateView copies each into its own text view.
 */
package com.oblezo.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.oblezo.R;

/**
 * Shows today's Gregorian date, Umm al-Qura date and weekday, as they were passed in.
 */
public class CurrentDateFragment extends Fragment {
    private static final String ARG_GREGORIAN = "gregorian";
    private static final String ARG_HIJRI = "hijri";
    private static final String ARG_WEEKDAY = "weekday";

    /**
     * The fragment must be built here, since onCreateView reads getArguments() without a null
     * check and a fragment made with the bare constructor has no arguments.
     */
    public static CurrentDateFragment newInstance(String gregorian, String hijri, String weekday) {
        CurrentDateFragment fragment = new CurrentDateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GREGORIAN, gregorian);
        args.putString(ARG_HIJRI, hijri);
        args.putString(ARG_WEEKDAY, weekday);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_date, container, false);
        ((TextView) view.findViewById(R.id.cd_gregorian)).setText(getArguments().getString(ARG_GREGORIAN));
        ((TextView) view.findViewById(R.id.cd_hijri)).setText(getArguments().getString(ARG_HIJRI));
        ((TextView) view.findViewById(R.id.cd_weekday)).setText(getArguments().getString(ARG_WEEKDAY));
        return view;
    }
}
