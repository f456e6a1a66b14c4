package com.selneza.calender;

/** The creation-extras check of HiltViewModelFactory. */
public final class CreationExtrasChecks {
    /** A factory needs the extras it is given. */
    public static void checkExtras(Object extras) {
        if (extras == null) {
            throw new NullPointerException("extras");
        }
    }
}
