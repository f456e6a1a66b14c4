/*
 * Sets the editor's initial surrounding text to the given text, taken as starting at offset 0.
 */
package com.selneza.calender;

import android.view.inputmethod.EditorInfo;

public abstract class InputConnectionHelper {
    public static void setInitialSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        editorInfo.setInitialSurroundingSubText(charSequence, 0);
    }
}
