package com.selneza.calender.calads.loadadsClass;

/**
 * A listener that does nothing, used for shows started at process start.
 */
public final class Spl_Open_Ads$showIfAvailable$1 implements OnShowAdCompleteListener {
    @Override
    public void onShowAdComplete() {
    }
}
