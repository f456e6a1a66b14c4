package com.selneza.calender;

import android.graphics.PointF;

/** One cubic segment of a {@link CurveSpec}: two control points and the end point. */
public class CubicSegment {
    public final PointF control1 = new PointF();
    public final PointF control2 = new PointF();
    public final PointF end = new PointF();
}
