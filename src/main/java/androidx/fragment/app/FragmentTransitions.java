package androidx.fragment.app;

import androidx.core.app.SharedElementCallback;

/**
 * Public reach of fragment 1.3.6's package-private transition members, for DeferredTask's
 * special-effects code (com.selneza.calender).
 */
public final class FragmentTransitions {
    public static final FragmentTransitionImpl PLATFORM_IMPL = FragmentTransition.PLATFORM_IMPL;

    private FragmentTransitions() {
    }

    public static SharedElementCallback getEnterTransitionCallback(Fragment fragment) {
        return fragment.getEnterTransitionCallback();
    }
}
