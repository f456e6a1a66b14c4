package com.selneza.calender;

import com.airbnb.lottie.value.LottieValueCallback;

/** An animated value: its current value, which a value callback may set. */
public interface PointAnimation {
    Object getValue();

    void setValueCallback(LottieValueCallback callback);
}
