/*
 * Holds up to childCount child widgets in a fixed array and can place them in a layout widget
 * group.
 */
package com.selneza.calender;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;
import java.util.ArrayList;

// ── Composite container ──
public abstract class ChildContainer extends ConstraintWidget {
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    public void onReset() {}

    /**
     * Adds every child to ctx in a first pass, and only then runs Grouping.findDependents for each
     * child, in array order.
     */
    public final void collectChildren(int childIndex, WidgetGroup ctx, ArrayList refs) {
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = children[i];
            ctx.add(child);
        }
        for (int i = 0; i < childCount; i++) {
            Grouping.findDependents(children[i], childIndex, refs, ctx);
        }
    }
}
