package com.selneza.calender;

import android.graphics.PointF;
import java.util.ArrayList;
import java.util.List;

/** A path shape: its start point, its {@link CubicSegment}s in order, and whether it is closed. */
public class CurveSpec {
    public final PointF startPoint = new PointF();
    public final List<CubicSegment> segments = new ArrayList<>();
    public boolean closed;
}
