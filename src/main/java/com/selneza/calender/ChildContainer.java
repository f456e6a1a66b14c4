package com.selneza.calender;

import java.util.ArrayList;

// ── Composite container ──
public abstract class ChildContainer extends ViewNode {
    /**
     * Room for four to start; only the first childCount slots count.
     */
    public ViewNode[] children = new ViewNode[4];
    public int childCount = 0;

    public void onReset() {}

    /**
     * Every child is added to ctx.nodes at most once before any child is collected in the second
     * loop.
     */
    public final void collectChildren(int childIndex, DrawContext ctx, ArrayList refs) {
        for (int i = 0; i < childCount; i++) {
            ViewNode child = children[i];
            if (!ctx.nodes.contains(child)) ctx.nodes.add(child);
        }
        for (int i = 0; i < childCount; i++) {
            FieldMath.collect(children[i], childIndex, refs, ctx);
        }
    }
}
