package com.selneza.calender;

import android.graphics.Path;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import java.util.ArrayList;
import java.util.List;

/** Trims the paths it applies to; type 1 trims them all together, and listeners hear of changes. */
public abstract class TrimPathContent implements Content {
    public final int type;
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();

    public TrimPathContent(int type) {
        this.type = type;
    }

    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    /** Trims path in place. */
    public abstract void apply(Path path);
}
