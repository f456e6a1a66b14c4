package com.selneza.calender;

import java.util.ArrayList;
import java.util.List;

/** A layer of an animation; it keeps the animations its contents add. */
public abstract class BaseLayer {
    public final List<KeyframeAnimationBase> animations = new ArrayList<>();

    public void addAnimation(KeyframeAnimationBase animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }
}
