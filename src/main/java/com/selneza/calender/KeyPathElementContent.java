package com.selneza.calender;

import android.graphics.ColorFilter;
import com.airbnb.lottie.value.LottieValueCallback;
import java.util.ArrayList;

/** Content that key paths can find and give value callbacks to. */
public interface KeyPathElementContent extends Content {
    /** Adds to results the key paths under currentPartialKeyPath that keyPath matches at depth. */
    void resolveKeyPath(PathNode keyPath, int depth, ArrayList results, PathNode currentPartialKeyPath);

    /** Lets callback set the value of property (an {@link AnimationProperty}). */
    void addValueCallback(ColorFilter property, LottieValueCallback callback);
}
