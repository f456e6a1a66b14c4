package com.selneza.calender;

public final class FragmentTabItem extends FragmentTabBase {

    /**
     * Passes the fragment and its tag straight to the base class.
     */
    public FragmentTabItem(androidx.fragment.app.Fragment fragment, String tag) {
        super(fragment, tag);
    }
}
