package com.selneza.calender;

/** A scale, as the keyframes of a scale animation hold it. */
public class ScaleValue {
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
}
