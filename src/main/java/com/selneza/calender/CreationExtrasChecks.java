package com.selneza.calender;

/** The creation-extras check of HiltViewModelFactory, and the flags it reads. */
public final class CreationExtrasChecks {
    /** Read by HiltViewModelFactory; no flag is set here. */
    public static int flags;

    /** A factory needs the extras it is given. */
    public static void checkExtras(Object extras) {
        if (extras == null) {
            throw new NullPointerException("extras");
        }
    }
}
