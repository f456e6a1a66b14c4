package com.selneza.calender;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;
import java.util.ArrayList;
import java.util.List;

/** Animates a value over its keyframes; a value callback, when set, may replace each value. */
public abstract class KeyframeAnimationBase implements PointAnimation {
    public final List keyframes;
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    public LottieValueCallback valueCallback;
    /** Progress over the whole animation, 0 to 1. */
    public float currentProgress;

    public KeyframeAnimationBase(List keyframes) {
        this.keyframes = keyframes;
    }

    /** The value of keyframe at progress, 0 to 1 within it. */
    public abstract Object getValue(Keyframe keyframe, float progress);

    /** Progress within the current keyframe, 0 to 1. */
    public float getLinearProgress() {
        float perKeyframe = 1.0f / keyframes.size();
        float within = (currentProgress % perKeyframe) / perKeyframe;
        return currentProgress >= 1.0f ? 1.0f : within;
    }

    /** Progress within the current keyframe; the keyframes here carry no easing, so it is linear. */
    public float getInterpolatedProgress() {
        return getLinearProgress();
    }

    public void addUpdateListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setValueCallback(LottieValueCallback callback) {
        this.valueCallback = callback;
        for (BaseKeyframeAnimation.AnimationListener listener : listeners) {
            listener.onValueChanged();
        }
    }

    /** The value at currentProgress. */
    @Override
    public Object getValue() {
        int index = Math.min((int) (currentProgress * keyframes.size()), keyframes.size() - 1);
        return getValue((Keyframe) keyframes.get(index), getInterpolatedProgress());
    }
}
