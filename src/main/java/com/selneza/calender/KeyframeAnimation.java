/*
 * Computes the animated value at a point inside one keyframe, with the behaviour picked by
 * valueType. Type 0 blends colors through GammaEvaluator, type 1 interpolates integers linearly,
 * and any other type steps between ScaleValue keyframes without blending. On each path, a
 * registered LottieValueCallback is first offered the frame range, the start and end values and
 * the progress figures, and its answer wins when it is used. Integer paths cache unboxed start and
 * end values on the keyframe itself.
 */
package com.selneza.calender;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public final class KeyframeAnimation extends KeyframeAnimationBase {
    public final int valueType;

    public KeyframeAnimation(int type, List keyframes) {
        super(keyframes);
        this.valueType = type;
    }

    /**
     * Integer types return a boxed Integer from getIntValue; other types return a ScaleValue or
     * whatever the callback produces.
     */
    @Override
    public final Object getValue(Keyframe keyframe, float progress) {
        switch (this.valueType) {
            case 0:
                return getIntValue(keyframe, progress);
            case 1:
                return getIntValue(keyframe, progress);
            default: {
                LottieValueCallback lottieCallback = this.valueCallback;
                Object startValue = keyframe.startValue;
                ScaleValue result;
                if (lottieCallback != null) {
                    Float endFrameValue = keyframe.endFrame;
                    // A keyframe without an end frame reports Float.MAX_VALUE to the callback, and
                    // a missing end value falls back to the start value.
                    float endFrame = endFrameValue == null ? Float.MAX_VALUE : endFrameValue.floatValue();
                    ScaleValue start = (ScaleValue) startValue;
                    Object endValue = keyframe.endValue;
                    ScaleValue end = endValue == null ? start : (ScaleValue) endValue;
                    float linearProgress = getLinearProgress();
                    result = (ScaleValue) lottieCallback.getValueInternal(keyframe.startFrame, endFrame, start, end, progress, linearProgress, this.currentProgress);
                } else {
                    // Without a callback the value steps rather than blends: only progress of
                    // exactly 1.0 with an end value switches to the end, so 0.99 still returns the
                    // start.
                    if (progress == 1.0f) {
                        Object endValue = keyframe.endValue;
                        if (endValue != null) {
                            return (ScaleValue) endValue;
                        }
                    }
                    result = (ScaleValue) startValue;
                }
                return result;
            }
        }
    }

    /**
     * Type 0 requires both start and end values. Other types need only a start and treat a missing
     * end as holding at the start value.
     */
    public int getIntValue(Keyframe keyframe, float progress) {
        switch (this.valueType) {
            case 0: {
                if (keyframe.startValue == null || keyframe.endValue == null) {
                    throw new IllegalStateException("Missing values for keyframe.");
                }
                LottieValueCallback lottieCallback = this.valueCallback;
                Object startValue = keyframe.startValue;
                if (lottieCallback != null) {
                    Float endFrame = keyframe.endFrame;
                    // The callback is consulted only when the keyframe has an end frame; otherwise
                    // the color goes straight to GammaEvaluator, and a null answer from the
                    // callback falls through the same way.
                    if (endFrame != null) {
                        float floatValue = endFrame;
                        Integer callbackColor = (Integer) lottieCallback.getValueInternal(keyframe.startFrame, floatValue, (Integer) startValue, (Integer) keyframe.endValue, progress, getInterpolatedProgress(), this.currentProgress);
                        if (callbackColor != null) {
                            return callbackColor;
                        }
                    }
                }
                // Progress is clamped to [0, 1] first, so an overshooting value such as 1.2 cannot
                // push the color past the end value.
                return GammaEvaluator.evaluate(GeometryUtils.clamp(progress, 0.0f, 1.0f), (Integer) startValue, (Integer) keyframe.endValue);
            }
            default: {
                Object startValue = keyframe.startValue;
                if (startValue == null) {
                    throw new IllegalStateException("Missing values for keyframe.");
                }
                Object endValue = keyframe.endValue;
                // resolvedEnd is the end value, or the start value when the keyframe has none, in
                // which case the result holds: start 5 with no end gives 5 at any progress.
                int resolvedEnd;
                // 784923401 marks a cached int value that has not been filled yet
                if (endValue == null) {
                    if (keyframe.startValueInt == 784923401) {
                        // The first call fills the cache from the boxed value, and later calls
                        // reuse the int.
                        keyframe.startValueInt = (Integer) startValue;
                    }
                    resolvedEnd = keyframe.startValueInt;
                } else {
                    if (keyframe.endValueInt == 784923401) {
                        keyframe.endValueInt = (Integer) endValue;
                    }
                    resolvedEnd = keyframe.endValueInt;
                }
                LottieValueCallback lottieCallback = this.valueCallback;
                Object startObject = keyframe.startValue;
                if (lottieCallback != null) {
                    // As in the ScaleValue path, a missing end frame is reported to the callback
                    // as Float.MAX_VALUE.
                    float floatValue = keyframe.endFrame == null ? Float.MAX_VALUE : keyframe.endFrame;
                    Integer boxedEnd = resolvedEnd;
                    float interpolatedProgress = getInterpolatedProgress();
                    float overallProgress = this.currentProgress;
                    Integer callbackInt = (Integer) lottieCallback.getValueInternal(keyframe.startFrame, floatValue, (Integer) startObject, boxedEnd, progress, interpolatedProgress, overallProgress);
                    if (callbackInt != null) {
                        return callbackInt;
                    }
                }
                // The start cache may still be unset when an end value was present, so it is
                // filled here.
                if (keyframe.startValueInt == 784923401) {
                    keyframe.startValueInt = (Integer) startObject;
                }
                int value = keyframe.startValueInt;
                // Linear interpolation truncated toward zero by the int cast: start 10, end 20 at
                // progress 0.25 gives 12.5, returned as 12. Unlike the color path, progress is not
                // clamped here, so values outside 0 to 1 extrapolate.
                return (int) (progress * (resolvedEnd - value) + value);
            }
        }
    }
}
