/*
 * Finds the views of an event-details screen by ID in an already inflated view tree and keeps the
 * ones callers need as final fields. The static bind method looks up each ID in a fixed order, and
 * each lookup is nested inside the previous one's null check, so the first missing view ends the
 * search. The shared id variable then still holds that missing ID, and the exception message names
 * it. Several views are only checked for presence and not stored, so the layout must contain them
 * even though nothing here keeps them. A non-null binding therefore means every looked-up view was
 * found.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * Holds references to views owned by the inflated layout; the binding only points at them and is
 * built either through bind or by passing views directly to the constructor.
 */
public final class EventDetailsBinding {

    /**
     * Filled from R.id.flNativeBanner; its parent R.id.rlNativeBanner and the R.id.clAdView
     * container are checked in bind but not kept.
     */
    public final FrameLayout nativeBannerFrame;
    /**
     * Filled from R.id.icEventTheme, a CardView, while eventThemeLayout below comes from a
     * separate ID, R.id.loutEventTheme.
     */
    public final CardView eventThemeCard;
    /**
     * The four layouts from timeBottomLayout to eventThemeLayout come from R.id.linearTimeBottom,
     * R.id.linearTimeTop, R.id.ll_endDay and R.id.loutEventTheme, in that order.
     */
    public final LinearLayout timeBottomLayout;
    public final LinearLayout timeTopLayout;
    public final LinearLayout endDayLayout;
    public final LinearLayout eventThemeLayout;
    /**
     * Filled from R.id.loutNotesDescription, the layout that contains or pairs with
     * notesDescriptionText.
     */
    public final LinearLayout notesDescriptionLayout;

    /**
     * Filled from R.id.remindertxt; the surrounding R.id.relativeReminder layout is checked in
     * bind but not stored.
     */
    public final TextView reminderText;
    public final TextView endDayText;
    public final TextView eventNameText;
    /**
     * Filled from R.id.tvday1.
     */
    public final TextView dayText;
    /**
     * The time fields map one to one: time1BottomText from tvtime1Bottom, time1TopText from
     * tvtime1Top, time2BottomText from tvtime2Bottom and time2TopText from tvtime2Top.
     */
    public final TextView time1BottomText;
    public final TextView time1TopText;
    public final TextView time2BottomText;
    public final TextView time2TopText;
    /**
     * The last two fields come from R.id.txtAccountName and R.id.txtNotesDescription.
     */
    public final TextView accountNameText;
    public final TextView notesDescriptionText;

    /**
     * Parameters come in runs of the same type, seven layouts then ten TextViews, so swapping two
     * arguments within a run still compiles but wires the wrong view; bind must pass them in
     * exactly this order.
     */
    public EventDetailsBinding(
            FrameLayout nativeBannerFrame,
            CardView eventThemeCard,
            LinearLayout timeBottomLayout,
            LinearLayout timeTopLayout,
            LinearLayout endDayLayout,
            LinearLayout eventThemeLayout,
            LinearLayout notesDescriptionLayout,
            TextView reminderText,
            TextView endDayText,
            TextView eventNameText,
            TextView dayText,
            TextView time1BottomText,
            TextView time1TopText,
            TextView time2BottomText,
            TextView time2TopText,
            TextView accountNameText,
            TextView notesDescriptionText
    ) {
        // Assigns without null checks; only bind guarantees non-null views, so a direct caller of
        // the constructor must supply them itself.
        this.nativeBannerFrame = nativeBannerFrame;
        this.eventThemeCard = eventThemeCard;
        this.timeBottomLayout = timeBottomLayout;
        this.timeTopLayout = timeTopLayout;
        this.endDayLayout = endDayLayout;
        this.eventThemeLayout = eventThemeLayout;
        this.notesDescriptionLayout = notesDescriptionLayout;

        this.reminderText = reminderText;
        this.endDayText = endDayText;
        this.eventNameText = eventNameText;
        this.dayText = dayText;
        this.time1BottomText = time1BottomText;
        this.time1TopText = time1TopText;
        this.time2BottomText = time2BottomText;
        this.time2TopText = time2TopText;
        this.accountNameText = accountNameText;
        this.notesDescriptionText = notesDescriptionText;
    }

    /**
     * The view must be the root of the event-details layout: every lookup searches it and its
     * descendants, and the root itself is cast to LinearLayout after the first five lookups
     * succeed, so a root of another type fails with ClassCastException rather than the
     * missing-view exception.
     */
    public static EventDetailsBinding bind(View view) {
        // Each step sets id just before its lookup, so when a lookup returns null, id is left
        // holding that ID for the message built after the nesting.
        int id;

        // Presence check only; the ad container is required but not stored.
        id = R.id.clAdView;
        // findViewById returns null when no view in the tree has this ID; a view that exists with
        // a different class makes the cast throw ClassCastException instead.
        ConstraintLayout clAdView = (ConstraintLayout) view.findViewById(id);
        if (clAdView != null) {

            id = R.id.flNativeBanner;
            FrameLayout flNativeBanner = (FrameLayout) view.findViewById(id);
            if (flNativeBanner != null) {

                id = R.id.icEventTheme;
                CardView icEventTheme = (CardView) view.findViewById(id);
                if (icEventTheme != null) {

                    // The two images, imgEvents and imgclock, are required to exist but neither is
                    // kept in the binding.
                    id = R.id.imgEvents;
                    ImageView imgEvents = (ImageView) view.findViewById(id);
                    if (imgEvents != null) {

                        id = R.id.imgclock;
                        ImageView imgClock = (ImageView) view.findViewById(id);
                        if (imgClock != null) {

                            // The root must be a LinearLayout; it is not kept in the binding.
                            LinearLayout rootLayout = (LinearLayout) view;

                            id = R.id.linearTimeBottom;
                            LinearLayout linearTimeBottom = (LinearLayout) view.findViewById(id);
                            if (linearTimeBottom != null) {

                                id = R.id.linearTimeTop;
                                LinearLayout linearTimeTop = (LinearLayout) view.findViewById(id);
                                if (linearTimeTop != null) {

                                    id = R.id.ll_endDay;
                                    LinearLayout llEndDay = (LinearLayout) view.findViewById(id);
                                    if (llEndDay != null) {

                                        id = R.id.loutEventTheme;
                                        LinearLayout loutEventTheme = (LinearLayout) view.findViewById(id);
                                        if (loutEventTheme != null) {

                                            id = R.id.loutNotesDescription;
                                            LinearLayout loutNotesDescription = (LinearLayout) view.findViewById(id);
                                            if (loutNotesDescription != null) {

                                                // The title layout and the NestedScrollView below
                                                // are required but not stored.
                                                id = R.id.loutTitle;
                                                LinearLayout loutTitle = (LinearLayout) view.findViewById(id);
                                                if (loutTitle != null) {

                                                    id = R.id.nestedEventDetails;
                                                    NestedScrollView nestedEventDetails = (NestedScrollView) view.findViewById(id);
                                                    if (nestedEventDetails != null) {

                                                        // The reminder row is required, but only its text
                                                        // view remindertxt is kept.
                                                        id = R.id.relativeReminder;
                                                        RelativeLayout relativeReminder = (RelativeLayout) view.findViewById(id);
                                                        if (relativeReminder != null) {

                                                            id = R.id.remindertxt;
                                                            TextView remindertxt = (TextView) view.findViewById(id);
                                                            if (remindertxt != null) {

                                                                // The banner's RelativeLayout and the ad label
                                                                // tvAdText are required but not stored; only the
                                                                // inner FrameLayout becomes nativeBannerFrame.
                                                                id = R.id.rlNativeBanner;
                                                                RelativeLayout rlNativeBanner = (RelativeLayout) view.findViewById(id);
                                                                if (rlNativeBanner != null) {

                                                                    id = R.id.tvAdText;
                                                                    TextView tvAdText = (TextView) view.findViewById(id);
                                                                    if (tvAdText != null) {

                                                                        id = R.id.tvEndDay;
                                                                        TextView tvEndDay = (TextView) view.findViewById(id);
                                                                        if (tvEndDay != null) {

                                                                            id = R.id.tvEventName;
                                                                            TextView tvEventName = (TextView) view.findViewById(id);
                                                                            if (tvEventName != null) {

                                                                                // Found view tvDay1 is passed as dayText.
                                                                                id = R.id.tvday1;
                                                                                TextView tvDay1 = (TextView) view.findViewById(id);
                                                                                if (tvDay1 != null) {

                                                                                    id = R.id.tvtime1Bottom;
                                                                                    TextView tvTime1Bottom = (TextView) view.findViewById(id);
                                                                                    if (tvTime1Bottom != null) {

                                                                                        id = R.id.tvtime1Top;
                                                                                        TextView tvTime1Top = (TextView) view.findViewById(id);
                                                                                        if (tvTime1Top != null) {

                                                                                            id = R.id.tvtime2Bottom;
                                                                                            TextView tvTime2Bottom = (TextView) view.findViewById(id);
                                                                                            if (tvTime2Bottom != null) {

                                                                                                id = R.id.tvtime2Top;
                                                                                                TextView tvTime2Top = (TextView) view.findViewById(id);
                                                                                                if (tvTime2Top != null) {

                                                                                                    id = R.id.txtAccountName;
                                                                                                    TextView txtAccountName = (TextView) view.findViewById(id);
                                                                                                    if (txtAccountName != null) {

                                                                                                        id = R.id.txtNotesDescription;
                                                                                                        TextView txtNotesDescription = (TextView) view.findViewById(id);
                                                                                                        if (txtNotesDescription != null) {

                                                                                                            // Reached only when all twenty-three lookups
                                                                                                            // succeeded; the seventeen kept views are passed in
                                                                                                            // constructor order, layouts first, then text views.
                                                                                                            return new EventDetailsBinding(
                                                                                                                    flNativeBanner,
                                                                                                                    icEventTheme,

                                                                                                                    linearTimeBottom,
                                                                                                                    linearTimeTop,
                                                                                                                    llEndDay,
                                                                                                                    loutEventTheme,
                                                                                                                    loutNotesDescription,


                                                                                                                    remindertxt,
                                                                                                                    tvEndDay,
                                                                                                                    tvEventName,
                                                                                                                    tvDay1,
                                                                                                                    tvTime1Bottom,
                                                                                                                    tvTime1Top,
                                                                                                                    tvTime2Bottom,
                                                                                                                    tvTime2Top,
                                                                                                                    txtAccountName,
                                                                                                                    txtNotesDescription
                                                                                                            );
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached whenever some lookup returned null. For example, if R.id.ll_endDay is absent,
        // the first seven lookups succeed, id is left as R.id.ll_endDay, and getResourceName turns
        // it into that resource's full name for the message.
        String missingResourceName = view.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a binding with some fields
        // unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
