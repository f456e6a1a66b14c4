package com.selneza.calender;

import java.util.ArrayList;

/**
 * The animation whose start and end ModeAnimatorListener (mode 1) hands on to its listeners.
 */
public class AnimationDispatcher {
    public final ArrayList<AnimationCallback> listeners = new ArrayList<>();
}
