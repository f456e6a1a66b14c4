/*
 * Show-complete listener that records the splash as handled by setting the shared splash-shown
 * flag to true.
 */
package com.selneza.calender.calads.loadadsClass;

import com.selneza.calender.calads.utils.AdsIDClass;

public final class MarkSplashShownListener implements OnShowAdCompleteListener {
    @Override
    public void onShowAdComplete() {
        AdsIDClass.INSTANCE.setSplashShowed(true);
    }
}
