package androidx.fragment.app;

/**
 * Public reach of fragment 1.3.6's package-private FragmentManager parts that a result callback
 * uses: the records of fragments that launched for a result, and the lookup by who.
 */
public final class FragmentResults {
    private final FragmentManager fragmentManager;

    public FragmentResults(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public Fragment findFragmentByWho(String who) {
        return fragmentManager.findFragmentByWho(who);
    }

    /** Removes and returns the most recently launched record, or null when none is waiting. */
    public static LaunchedFragmentRecord pollLaunched(FragmentManager fragmentManager) {
        FragmentManager.LaunchedFragmentInfo info = fragmentManager.mLaunchedFragments.pollLast();
        return info == null ? null : new LaunchedFragmentRecord(info.mWho, info.mRequestCode);
    }

    /** Which fragment launched for a result, and its request code. */
    public static final class LaunchedFragmentRecord {
        public final String who;
        public final int requestCode;

        LaunchedFragmentRecord(String who, int requestCode) {
            this.who = who;
            this.requestCode = requestCode;
        }
    }
}
