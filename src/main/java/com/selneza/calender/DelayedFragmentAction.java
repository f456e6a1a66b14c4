/*
 * Holds a fragment so that starting its postponed enter transition can be posted and run later as
 * a Runnable.
 */
package com.selneza.calender;

/**
 * Runs a postponed fragment transition step.
 */
public final class DelayedFragmentAction implements Runnable {

    public final int actionType;

    /**
     * The fragment run acts on; it stays referenced until this runnable is discarded.
     */
    public final androidx.fragment.app.Fragment fragment;

    public DelayedFragmentAction(androidx.fragment.app.Fragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Every type starts the postponed enter transition.
        switch (this.actionType) {
            case 0:
                this.fragment.startPostponedEnterTransition();
                return;
            default:
                this.fragment.startPostponedEnterTransition();
                return;
        }
    }
}
