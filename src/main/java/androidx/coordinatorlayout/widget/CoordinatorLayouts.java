/*
 * Gives code outside androidx.coordinatorlayout.widget a static route to CoordinatorLayout's
 * package-private setWindowInsets, passing its result straight back.
 */
package androidx.coordinatorlayout.widget;

import androidx.core.view.WindowInsetsCompat;

/** Public reach of CoordinatorLayout's package-private setWindowInsets (coordinatorlayout 1.1.0). */
public final class CoordinatorLayouts {
    private CoordinatorLayouts() {
    }

    public static WindowInsetsCompat setWindowInsets(CoordinatorLayout layout, WindowInsetsCompat insets) {
        return layout.setWindowInsets(insets);
    }
}
