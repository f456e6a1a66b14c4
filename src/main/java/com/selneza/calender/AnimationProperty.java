package com.selneza.calender;

import com.airbnb.lottie.LottieProperty;

/** The animated properties a value callback can be added for. */
public final class AnimationProperty {
    public static final Object ELLIPSE_SIZE = LottieProperty.ELLIPSE_SIZE;
    public static final Object POSITION = LottieProperty.POSITION;

    private AnimationProperty() {
    }
}
