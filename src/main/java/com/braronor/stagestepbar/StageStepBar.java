package com.braronor.stagestepbar;

/**
 * The step bar of the com.braronor.stagestepbar library: only the members its config and the
 * app's animator listener use.
 */
public class StageStepBar {
    // True while the bar animates to its current state.
    public boolean isAnimating;

    /** The selected stage and step. */
    public static final class State {
    }

    public enum Orientation {
    }

    public enum HorizontalDirection {
    }

    public enum VerticalDirection {
    }
}
