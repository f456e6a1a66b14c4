/*
 * Static geometry helpers for floor modulo, clamping, interpolation and point addition, plus
 * builders for an android Path and for path-node matches. buildPath walks a curve spec's segments
 * in order and draws each one as either a straight line or a cubic curve. It tracks the pen
 * position in the shared static TEMP_POINT, which each call overwrites.
 */
package com.selneza.calender;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class GeometryUtils {

    /**
     * Both inputs are truncated to int first, so fractions are dropped. For example, floorMod(-7,
     * 3) gives quotient -2 and remainder -1; the signs differ, so the quotient becomes -3 and the
     * result is -7 - 3*(-3) = 2. A divisor whose magnitude is below 1 truncates to 0 and throws
     * ArithmeticException.
     */
    public static int floorMod(float dividendValue, float divisorValue) {
        int dividend = (int) dividendValue;
        int divisor = (int) divisorValue;
        int quotient = dividend / divisor;
        boolean sameSign = (dividend ^ divisor) >= 0;
        int remainder = dividend % divisor;
        // round the quotient toward negative infinity when the signs differ
        return dividend - divisor * (!sameSign && remainder != 0 ? quotient - 1 : quotient);
    }

    /**
     * When min exceeds max, the result is always min, because the max with min is taken last.
     */
    public static final float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static void buildPath(CurveSpec spec, Path path) {
        path.reset();
        path.moveTo(spec.startPoint.x, spec.startPoint.y);
        // The current pen position is kept so the straight-line test below can compare against it.
        TEMP_POINT.set(spec.startPoint.x, spec.startPoint.y);
        int index = 0;

        for (; index < spec.segments.size(); ++index) {
            CubicSegment segment = (CubicSegment) spec.segments.get(index);
            // A segment is drawn as a straight line when its first control point sits at the
            // current point and its second equals its end.
            if (segment.control1.equals(TEMP_POINT) && segment.control2.equals(segment.end)) {
                path.lineTo(segment.end.x, segment.end.y);
            } else {
                path.cubicTo(segment.control1.x, segment.control1.y, segment.control2.x, segment.control2.y, segment.end.x, segment.end.y);
            }

            TEMP_POINT.set(segment.end.x, segment.end.y);
        }

        if (spec.closed) {
            path.close();
        }

    }

    /**
     * On a match at this depth, appends a chain of parent, then a node holding the item's name,
     * then a node holding the item; otherwise results is unchanged.
     */
    public static void addMatchingNode(PathNode node, int depth, ArrayList results, PathNode parent, NamedItem item) {
        if (node.matches(depth, item.getName())) {
            String value = item.getName();
            PathNode nameNode = new PathNode(parent);
            nameNode.names.add(value);
            PathNode matched = new PathNode(nameNode);
            matched.item = item;
            results.add(matched);
        }
    }

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    /**
     * A fraction of 0 gives start and 1 gives end; values outside that range extrapolate, e.g.
     * lerp(10, 20, 1.5) = 25.
     */
    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    public static final PointF TEMP_POINT = new PointF();
}
