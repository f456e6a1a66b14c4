package com.selneza.calender.calads.loadadsClass;

/**
 * A single callback with no arguments that signals that showing an ad has finished.
 */
public interface OnShowAdCompleteListener {
    void onShowAdComplete();
}
