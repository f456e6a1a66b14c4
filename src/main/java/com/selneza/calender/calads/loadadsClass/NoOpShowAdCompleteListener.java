/*
 * Show-complete listener whose callback does nothing, for callers that need no follow-up after an
 * ad.
 */
package com.selneza.calender.calads.loadadsClass;

public final class NoOpShowAdCompleteListener implements OnShowAdCompleteListener {
    @Override
    public void onShowAdComplete() {
    }
}
