package com.selneza.calender;

import android.view.GestureDetector;

/**
 * The gesture listener a CustomYearView may carry.
 */
public interface ViewGestureListener extends GestureDetector.OnGestureListener {
}
