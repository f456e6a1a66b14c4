/*
 * A fragment violation whose exception message is the given tag, keeping the fragment it concerns.
 */
package com.selneza.calender;

public final class FragmentTagViolation extends FragmentViolation {

    public FragmentTagViolation(androidx.fragment.app.Fragment fragment, String tag) {
        super(fragment, tag);
    }
}
