/*
 * Sets window insets on a platform WindowInsets.Builder, which each instance owns from
 * construction. Subclasses implement setInsets. The nested helpers forward calls to the builder
 * and translate WindowInsetsCompat type bits into platform type bits before those calls.
 */
package com.selneza.calender;

import android.view.WindowInsets;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/** Builds window insets on the platform builder (API 30+), empty or from a snapshot. */
public abstract class InsetsBuilderBase {
    /**
     * Created by either constructor and never replaced, so every setInsets call on an instance
     * goes to this one builder.
     */
    public final WindowInsets.Builder platformBuilder;

    public InsetsBuilderBase() {
        this.platformBuilder = new WindowInsets.Builder();
    }

    public InsetsBuilderBase(InsetsSnapshot snapshot) {
        // Starts from the snapshot's insets, so types that are never set keep the snapshot's
        // values instead of starting empty.
        this.platformBuilder = new WindowInsets.Builder(snapshot.insets);
    }

    /** Sets the insets of the types in typeMask (WindowInsetsCompat.Type bits). */
    public abstract void setInsets(int typeMask, Insets insets);

    /** Calls on the platform builder. */
    static final class PlatformBuilderCalls {
        static void setInsets(WindowInsets.Builder builder, int platformTypes, android.graphics.Insets insets) {
            builder.setInsets(platformTypes, insets);
        }
    }

    /** Maps WindowInsetsCompat.Type bits to WindowInsets.Type bits. */
    static final class InsetTypeMapper {
        static int toPlatformType(int typeMask) {
            int result = 0;
            // Tests each single bit from 1 up to 256 in turn; a set bit that matches none of the
            // listed types adds nothing. For example, statusBars() | ime() maps to platform
            // statusBars() | ime().
            for (int i = 1; i <= 256; i <<= 1) {
                if ((typeMask & i) == 0) {
                    continue;
                }
                if (i == WindowInsetsCompat.Type.statusBars()) {
                    result |= WindowInsets.Type.statusBars();
                } else if (i == WindowInsetsCompat.Type.navigationBars()) {
                    result |= WindowInsets.Type.navigationBars();
                } else if (i == WindowInsetsCompat.Type.captionBar()) {
                    result |= WindowInsets.Type.captionBar();
                } else if (i == WindowInsetsCompat.Type.ime()) {
                    result |= WindowInsets.Type.ime();
                } else if (i == WindowInsetsCompat.Type.systemGestures()) {
                    result |= WindowInsets.Type.systemGestures();
                } else if (i == WindowInsetsCompat.Type.mandatorySystemGestures()) {
                    result |= WindowInsets.Type.mandatorySystemGestures();
                } else if (i == WindowInsetsCompat.Type.tappableElement()) {
                    result |= WindowInsets.Type.tappableElement();
                } else if (i == WindowInsetsCompat.Type.displayCutout()) {
                    result |= WindowInsets.Type.displayCutout();
                }
            }
            // A mask of 0 yields 0.
            return result;
        }
    }
}
