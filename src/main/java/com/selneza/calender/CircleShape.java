package com.selneza.calender;

import java.util.List;

/** An ellipse: its size and centre position, each animated over keyframes, drawn reversed or not. */
public class CircleShape {
    /** A point animated over keyframes. */
    public static class AnimatedPoint {
        public final List keyframes;

        public AnimatedPoint(List keyframes) {
            this.keyframes = keyframes;
        }

        public KeyframeAnimation createAnimation() {
            return new KeyframeAnimation(2, keyframes);
        }
    }

    public final String name;
    public final AnimatedPoint size;
    public final AnimatedPoint position;
    public final boolean hidden;
    public final boolean reversed;

    public CircleShape(String name, AnimatedPoint size, AnimatedPoint position, boolean hidden, boolean reversed) {
        this.name = name;
        this.size = size;
        this.position = position;
        this.hidden = hidden;
        this.reversed = reversed;
    }
}
