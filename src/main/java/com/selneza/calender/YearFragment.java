/*
 * Creates one year page, carrying the year in the fragment's arguments bundle, and on view
 * creation hands that year to the page's CustomYearView.
 */
package com.selneza.calender;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selneza.calender.customview.CustomYearView;

/**
 * One page of the year pager: the twelve months of the year given in the "year" argument.
 */
public final class YearFragment extends androidx.fragment.app.Fragment {

    public static YearFragment newInstance(int year) {
        YearFragment fragment = new YearFragment();
        Bundle arguments = new Bundle();
        // Arguments are restored when the system recreates the fragment, which a constructor
        // parameter would not be.
        arguments.putInt("year", year);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_year, container, false);
        CustomYearView yearView = view.findViewById(R.id.yearView);
        // requireArguments throws if the fragment was built without arguments, and a bundle
        // without "year" yields 0.
        yearView.year = requireArguments().getInt("year");
        return view;
    }
}
