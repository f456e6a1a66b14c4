/*
 * Static pass-throughs to View's content-capture importance, state description and window insets
 * controller methods. The class has only static members and is abstract, so it is never
 * instantiated.
 */
package com.selneza.calender;

import android.view.View;
import android.view.WindowInsetsController;

import androidx.core.view.WindowInsetsControllerCompat;

public abstract class ViewCompatApi {
    /**
     * Returns one of View's IMPORTANT_FOR_CONTENT_CAPTURE mode constants as stored, not a resolved
     * answer.
     */
    public static int getContentCaptureImportance(View v) {
        return v.getImportantForContentCapture();
    }

    public static CharSequence getStateDescription(View v) {
        return v.getStateDescription();
    }

    /**
     * A null controller from the view stays null instead of being wrapped.
     */
    public static WindowInsetsControllerCompat getInsetsController(View v) {
        WindowInsetsController insetsController = v.getWindowInsetsController();
        if (insetsController != null) {
            return WindowInsetsControllerCompat.toWindowInsetsControllerCompat(insetsController);
        }
        return null;
    }

    /**
     * Returns the view's yes-or-no answer instead of the stored mode that
     * getContentCaptureImportance reads.
     */
    public static boolean isImportantForContentCapture(View v) {
        return v.isImportantForContentCapture();
    }

    public static void setStateDescription(View v, CharSequence charSequence) {
        v.setStateDescription(charSequence);
    }

    public static void setImportantForContentCapture(View v, int mode) {
        v.setImportantForContentCapture(mode);
    }
}
