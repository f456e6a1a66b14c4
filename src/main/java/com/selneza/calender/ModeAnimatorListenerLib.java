package com.selneza.calender;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.appcompat.widget.ActionBarOverlayLayouts;

/**
 * Library-only mode 0 of ModeAnimatorListener (appcompat's ActionBarOverlayLayout animator end and
 * cancel), moved here verbatim: its obfuscated fields are not public in the real class.
 */
final class ModeAnimatorListenerLib {
    final Object target = null;

    void onAnimationCancel() {
        switch (0) {
        // Only mode 0 acts on cancel, clearing the same two fields as onAnimationEnd does.
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                ActionBarOverlayLayouts.setCurrentActionBarTopAnimator(actionBarOverlayLayout, null);
                ActionBarOverlayLayouts.setAnimatingForFling(actionBarOverlayLayout, false);
                return;
        }
    }

    void onAnimationEnd() {
        switch (0) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                ActionBarOverlayLayouts.setCurrentActionBarTopAnimator(actionBarOverlayLayout, null);
                ActionBarOverlayLayouts.setAnimatingForFling(actionBarOverlayLayout, false);
                return;
        }
    }
}
