package com.selneza.calender;

/** One keyframe: start and end values over startFrame..endFrame; the int caches start unset as 784923401. */
public class Keyframe {
    public Object startValue;
    public Object endValue;
    public float startFrame;
    public Float endFrame;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    public Keyframe(Object startValue, Object endValue, float startFrame, Float endFrame) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
