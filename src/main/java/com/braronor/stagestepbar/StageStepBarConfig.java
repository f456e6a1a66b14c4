/*
 * Holds every setting of a step bar in final fields: the step list, current state, animation flag
 * and duration, orientation and both directions, drawing properties for the two tracks and three
 * thumbs, their sizes, and two drawing flags. The constructor rejects a null orientation or
 * direction and stores everything else as given. copy builds a new config in which each set bit of
 * a mask takes a field from an existing config instead of the argument. equals, hashCode and
 * toString all cover the same seventeen fields in declaration order.
 */
package com.braronor.stagestepbar;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Configuration object for {@link StageStepBar}
 */
public final class StageStepBarConfig {

    // List of the different stageSteps of a StageStepBar
    public final List stageStepConfig;

    // Current selected state
    public final StageStepBar.State currentState;

    // Should animate to current state
    public final boolean shouldAnimate;

    // Animation duration
    public final long animationDuration;

    // Orientation of the StageStepBar
    public final StageStepBar.Orientation orientation;

    // Horizontal direction of the StageStepBar
    public final StageStepBar.HorizontalDirection horizontalDirection;

    // Vertical direction of the StageStepBar
    public final StageStepBar.VerticalDirection verticalDirection;

    // "Filled" track properties
    public final DrawnProperties filledTrack;

    // "Unfilled" track properties
    public final DrawnProperties unfilledTrack;

    // "Active" thumb
    public final DrawnProperties activeThumb;

    // "Filled" thumb
    public final DrawnProperties filledThumb;

    // "Unfilled" thumb
    public final DrawnProperties unfilledThumb;

    // Size of the thumbs
    public final int thumbSize;

    // Size of the cross axis of our filled track
    public final int crossAxisSizeFilledTrack;

    // Size of the cross axis of our unfilled track
    public final int crossAxisSizeUnfilledTrack;

    // Should show the thumbs
    public final boolean showThumbs;

    // Should draw the tracks behind the thumbs
    public final boolean drawTracksBehindThumbs;

    public StageStepBarConfig(List stageStepConfig, StageStepBar.State currentState, boolean shouldAnimate, long animationDuration, StageStepBar.Orientation orientation, StageStepBar.HorizontalDirection horizontalDirection, StageStepBar.VerticalDirection verticalDirection, DrawnProperties filledTrack, DrawnProperties unfilledTrack, DrawnProperties activeThumb, DrawnProperties filledThumb, DrawnProperties unfilledThumb, int thumbSize, int crossAxisSizeFilledTrack, int crossAxisSizeUnfilledTrack, boolean showThumbs, boolean drawTracksBehindThumbs) {
        // Only these three parameters are checked, before any field is set. Every other reference
        // is stored even when null, including the step list and the track and thumb properties.
        Intrinsics.checkNotNullParameter(orientation, "orientation");
        Intrinsics.checkNotNullParameter(horizontalDirection, "horizontalDirection");
        Intrinsics.checkNotNullParameter(verticalDirection, "verticalDirection");
        // The list is kept by reference, not copied, so later changes the caller makes to it show
        // up in this config's equals, hashCode and toString.
        this.stageStepConfig = stageStepConfig;
        this.currentState = currentState;
        this.shouldAnimate = shouldAnimate;
        this.animationDuration = animationDuration;
        this.orientation = orientation;
        this.horizontalDirection = horizontalDirection;
        this.verticalDirection = verticalDirection;
        this.filledTrack = filledTrack;
        this.unfilledTrack = unfilledTrack;
        this.activeThumb = activeThumb;
        this.filledThumb = filledThumb;
        this.unfilledThumb = unfilledThumb;
        this.thumbSize = thumbSize;
        this.crossAxisSizeFilledTrack = crossAxisSizeFilledTrack;
        this.crossAxisSizeUnfilledTrack = crossAxisSizeUnfilledTrack;
        this.showThumbs = showThumbs;
        this.drawTracksBehindThumbs = drawTracksBehindThumbs;
    }

    // Each set bit of mask takes the value from stageStepBarConfig instead of the given argument
    public static StageStepBarConfig copy(StageStepBarConfig stageStepBarConfig, List stageStepConfig, StageStepBar.State currentState, boolean shouldAnimate, long animationDuration, StageStepBar.Orientation orientation, StageStepBar.HorizontalDirection horizontalDirection, StageStepBar.VerticalDirection verticalDirection, DrawnProperties filledTrack, DrawnProperties unfilledTrack, DrawnProperties activeThumb, DrawnProperties filledThumb, DrawnProperties unfilledThumb, int thumbSize, int crossAxisSizeFilledTrack, int crossAxisSizeUnfilledTrack, boolean showThumbs, boolean drawTracksBehindThumbs, int mask) {
        // Bit values follow parameter order, doubling from 1 for stageStepConfig to 65536 for
        // drawTracksBehindThumbs. For example, mask 6 (2 + 4) keeps currentState and shouldAnimate
        // from stageStepBarConfig and takes all other values from the arguments. Mask 0 uses only
        // the arguments, and mask 131071 keeps all seventeen fields, giving a config equal to the
        // source.
        List stageStepConfig2 = (mask & 1) != 0 ? stageStepBarConfig.stageStepConfig : stageStepConfig;
        StageStepBar.State currentState2 = (mask & 2) != 0 ? stageStepBarConfig.currentState : currentState;
        boolean shouldAnimate2 = (mask & 4) != 0 ? stageStepBarConfig.shouldAnimate : shouldAnimate;
        long animationDuration2 = (mask & 8) != 0 ? stageStepBarConfig.animationDuration : animationDuration;
        StageStepBar.Orientation orientation2 = (mask & 16) != 0 ? stageStepBarConfig.orientation : orientation;
        StageStepBar.HorizontalDirection horizontalDirection2 = (mask & 32) != 0 ? stageStepBarConfig.horizontalDirection : horizontalDirection;
        StageStepBar.VerticalDirection verticalDirection2 = (mask & 64) != 0 ? stageStepBarConfig.verticalDirection : verticalDirection;
        DrawnProperties filledTrack2 = (mask & 128) != 0 ? stageStepBarConfig.filledTrack : filledTrack;
        DrawnProperties unfilledTrack2 = (mask & 256) != 0 ? stageStepBarConfig.unfilledTrack : unfilledTrack;
        DrawnProperties activeThumb2 = (mask & 512) != 0 ? stageStepBarConfig.activeThumb : activeThumb;
        DrawnProperties filledThumb2 = (mask & 1024) != 0 ? stageStepBarConfig.filledThumb : filledThumb;
        DrawnProperties unfilledThumb2 = (mask & 2048) != 0 ? stageStepBarConfig.unfilledThumb : unfilledThumb;
        int thumbSize2 = (mask & 4096) != 0 ? stageStepBarConfig.thumbSize : thumbSize;
        int crossAxisSizeFilledTrack2 = (mask & 8192) != 0 ? stageStepBarConfig.crossAxisSizeFilledTrack : crossAxisSizeFilledTrack;
        int crossAxisSizeUnfilledTrack2 = (mask & 16384) != 0 ? stageStepBarConfig.crossAxisSizeUnfilledTrack : crossAxisSizeUnfilledTrack;
        boolean showThumbs2 = (mask & 32768) != 0 ? stageStepBarConfig.showThumbs : showThumbs;
        boolean drawTracksBehindThumbs2 = (mask & 65536) != 0 ? stageStepBarConfig.drawTracksBehindThumbs : drawTracksBehindThumbs;
        // Checked after the mask is applied, so a null argument is accepted when its bit selects
        // the source's value, which its own constructor already checked.
        Intrinsics.checkNotNullParameter(orientation2, "orientation");
        Intrinsics.checkNotNullParameter(horizontalDirection2, "horizontalDirection");
        Intrinsics.checkNotNullParameter(verticalDirection2, "verticalDirection");
        // Goes through the constructor, so the same checks run again, and the source config itself
        // is left unchanged.
        return new StageStepBarConfig(stageStepConfig2, currentState2, shouldAnimate2, animationDuration2, orientation2, horizontalDirection2, verticalDirection2, filledTrack2, unfilledTrack2, activeThumb2, filledThumb2, unfilledThumb2, thumbSize2, crossAxisSizeFilledTrack2, crossAxisSizeUnfilledTrack2, showThumbs2, drawTracksBehindThumbs2);
    }

    /**
     * Returns false on the first field that differs. DrawnProperties, as declared below, inherits
     * Object.equals, so track and thumb properties match only when they are the same object.
     */
    @Override
    public boolean equals(Object other) {
        // A same-reference match returns at once, without comparing fields.
        if (this == other) {
            return true;
        }
        // instanceof also rejects null.
        if (!(other instanceof StageStepBarConfig)) {
            return false;
        }
        StageStepBarConfig stageStepBarConfig = (StageStepBarConfig) other;
        List list = stageStepBarConfig.stageStepConfig;
        // orientation and both directions are compared by identity. The other object fields go
        // through Intrinsics.areEqual, where null matches null.
        if (!Intrinsics.areEqual(this.stageStepConfig, list) || !Intrinsics.areEqual(this.currentState, stageStepBarConfig.currentState) || this.shouldAnimate != stageStepBarConfig.shouldAnimate || this.animationDuration != stageStepBarConfig.animationDuration || this.orientation != stageStepBarConfig.orientation || this.horizontalDirection != stageStepBarConfig.horizontalDirection || this.verticalDirection != stageStepBarConfig.verticalDirection || !Intrinsics.areEqual(this.filledTrack, stageStepBarConfig.filledTrack) || !Intrinsics.areEqual(this.unfilledTrack, stageStepBarConfig.unfilledTrack) || !Intrinsics.areEqual(this.activeThumb, stageStepBarConfig.activeThumb) || !Intrinsics.areEqual(this.filledThumb, stageStepBarConfig.filledThumb) || !Intrinsics.areEqual(this.unfilledThumb, stageStepBarConfig.unfilledThumb) || this.thumbSize != stageStepBarConfig.thumbSize || this.crossAxisSizeFilledTrack != stageStepBarConfig.crossAxisSizeFilledTrack || this.crossAxisSizeUnfilledTrack != stageStepBarConfig.crossAxisSizeUnfilledTrack || this.showThumbs != stageStepBarConfig.showThumbs || this.drawTracksBehindThumbs != stageStepBarConfig.drawTracksBehindThumbs) {
            return false;
        }
        return true;
    }

    /**
     * Uses the multiply-by-31 chain over the same fields as equals, so equal configs hash alike
     * while their shared list stays unchanged. Only currentState and activeThumb are null-guarded
     * and add 0. A null stageStepConfig, filledTrack, unfilledTrack, filledThumb or unfilledThumb
     * throws NullPointerException here, even though equals accepts them.
     */
    @Override
    public int hashCode() {
        // Each step adds the next field's hash and multiplies by 31. The last field is added
        // without a final multiply, and int overflow wraps silently.
        int hash = this.stageStepConfig.hashCode() * 31;
        StageStepBar.State state = this.currentState;
        hash = (hash + (state == null ? 0 : state.hashCode())) * 31;
        hash = (Boolean.hashCode(this.shouldAnimate) + hash) * 31;
        // Long.hashCode XORs the high 32 bits into the low ones, so a duration of 300 adds exactly
        // 300.
        hash = (Long.hashCode(this.animationDuration) + hash) * 31;
        hash = (this.orientation.hashCode() + hash) * 31;
        hash = (this.horizontalDirection.hashCode() + hash) * 31;
        hash = (this.verticalDirection.hashCode() + hash) * 31;
        hash = (this.filledTrack.hashCode() + hash) * 31;
        hash = (this.unfilledTrack.hashCode() + hash) * 31;
        DrawnProperties thumb = this.activeThumb;
        hash = (hash + (thumb != null ? thumb.hashCode() : 0)) * 31;
        hash = (this.filledThumb.hashCode() + hash) * 31;
        hash = (this.unfilledThumb.hashCode() + hash) * 31;
        hash = (Integer.hashCode(this.thumbSize) + hash) * 31;
        hash = (Integer.hashCode(this.crossAxisSizeFilledTrack) + hash) * 31;
        hash = (Integer.hashCode(this.crossAxisSizeUnfilledTrack) + hash) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so switching showThumbs from
        // true to false changes the final hash by 6 × 31 = 186.
        hash = (Boolean.hashCode(this.showThumbs) + hash) * 31;
        return Boolean.hashCode(this.drawTracksBehindThumbs) + hash;
    }

    /**
     * Prints all seventeen fields in declaration order. A null prints as null, and DrawnProperties
     * uses Object's default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "StageStepBarConfig(stageStepConfig=" + this.stageStepConfig
                + ", currentState=" + this.currentState
                + ", shouldAnimate=" + this.shouldAnimate
                + ", animationDuration=" + this.animationDuration
                + ", orientation=" + this.orientation
                + ", horizontalDirection=" + this.horizontalDirection
                + ", verticalDirection=" + this.verticalDirection
                + ", filledTrack=" + this.filledTrack
                + ", unfilledTrack=" + this.unfilledTrack
                + ", activeThumb=" + this.activeThumb
                + ", filledThumb=" + this.filledThumb
                + ", unfilledThumb=" + this.unfilledThumb
                + ", thumbSize=" + this.thumbSize
                + ", crossAxisSizeFilledTrack=" + this.crossAxisSizeFilledTrack
                + ", crossAxisSizeUnfilledTrack=" + this.crossAxisSizeUnfilledTrack
                + ", showThumbs=" + this.showThumbs
                + ", drawTracksBehindThumbs=" + this.drawTracksBehindThumbs + ")";
    }

    /** Drawn properties of a track or thumb of the bar. */
    public static final class DrawnProperties {
    }
}
