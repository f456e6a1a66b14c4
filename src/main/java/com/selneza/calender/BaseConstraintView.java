/*
 * Abstract ConstraintLayout base for ViewContract views; its constructor passes null context and
 * attributes.
 */
package com.selneza.calender;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintView extends ConstraintLayout implements ViewContract {
    public static final int NONE = 0;

    protected BaseConstraintView() {
        super(null, null);
    }
}
