/*
 * Holds typed references to the views of the event form and builds them from an inflated layout.
 * bind looks up the layout's ids in a fixed order and casts each view it finds. It keeps eighteen
 * of them in fields and checks ten more only for presence. The first id that finds nothing ends
 * the walk with a NullPointerException naming that id. AllDayCheckListener and TimeSetListener
 * read the day and time labels through an activity's layBinding field of this type.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Every field is final and set once by the constructor, so a binding never changes which views it
 * points to; a newly inflated layout needs a new bind call.
 */
public final class EventFormBinding {

    /**
     * Found by R.id.clAddNote, the first lookup in bind, so a layout missing it fails before
     * anything else is checked.
     */
    public final ConstraintLayout clAddNote;

    public final ConstraintLayout clEventTheme;

    /**
     * Looked up by R.id.clearAlarm, third in bind's order.
     */
    public final ImageView clearAlarm;

    /**
     * Bound to R.id.edttitle, so the field name and the id differ; search the layout for edttitle,
     * not titleInput.
     */
    public final EditText titleInput;

    /**
     * Bound to R.id.icEventTheme and typed as a CardView; a view of another class under that id
     * fails the cast in bind.
     */
    public final CardView eventThemeIcon;

    /**
     * Bound to R.id.imgNoteRemove; R.id.imgNote, checked just before it, has no field.
     */
    public final ImageView noteRemoveIcon;

    /**
     * Bound to R.id.linAlramm, which bind reaches only after the imgalarm and imgtime images are
     * found.
     */
    public final LinearLayout linAlramm;

    public final LinearLayout linRepeat;

    /**
     * Bound to R.id.switchAllDayonoff. SwitchCompat is a CompoundButton, so a
     * CompoundButton.OnCheckedChangeListener such as AllDayCheckListener can be attached to it.
     */
    public final SwitchCompat switchAllDayonoff;

    /**
     * Bound to R.id.tvColorNM.
     */
    public final AppCompatTextView colorNameText;

    /**
     * Bound to R.id.tvalarm.
     */
    public final TextView alarmText;

    /**
     * Bound to R.id.tvday1. TimeSetListener reads its text as the start date and rewrites it when
     * a new end time shifts the start.
     */
    public final TextView day1Text;

    /**
     * Bound to R.id.tvday2. TimeSetListener reads its text as the end date and rewrites it when a
     * new start time shifts the end.
     */
    public final TextView day2Text;

    /**
     * Bound to R.id.tvnote.
     */
    public final AppCompatTextView noteText;

    public final TextView repeatText;

    /**
     * Bound to R.id.tvtime1. TimeSetListener writes it in mode 0, and AllDayCheckListener hides or
     * shows it.
     */
    public final TextView startTimeText;

    /**
     * Bound to R.id.tvtime2, paired with tvtime1 in both listeners.
     */
    public final TextView endTimeText;

    /**
     * Bound to R.id.tvworldtime, the last view bind looks up.
     */
    public final TextView tvworldtime;

    /**
     * Arguments are positional and several neighbours share a type: two ConstraintLayouts, two
     * ImageViews, two LinearLayouts and runs of TextViews. Swapping two of them still compiles but
     * binds the wrong views, so keep the order matching the field list.
     */
    public EventFormBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, EditText editText, CardView cardView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, SwitchCompat switchCompat, AppCompatTextView appCompatTextView, TextView textView, TextView textView2, TextView textView3, AppCompatTextView appCompatTextView2, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.clAddNote = constraintLayout;
        this.clEventTheme = constraintLayout2;
        this.clearAlarm = imageView;
        this.titleInput = editText;
        this.eventThemeIcon = cardView;
        this.noteRemoveIcon = imageView2;
        this.linAlramm = linearLayout;
        this.linRepeat = linearLayout2;
        this.switchAllDayonoff = switchCompat;
        this.colorNameText = appCompatTextView;
        this.alarmText = textView;
        this.day1Text = textView2;
        this.day2Text = textView3;
        this.noteText = appCompatTextView2;
        this.repeatText = textView4;
        this.startTimeText = textView5;
        this.endTimeText = textView6;
        this.tvworldtime = textView7;
    }

    /**
     * The view must be the inflated root of the event form. findViewById searches that view and
     * its descendants, so each id must exist somewhere in the tree. A found view of the wrong
     * class throws ClassCastException rather than the NullPointerException at the end.
     */
    public static EventFormBinding bind(View view) {
        // i always holds the id being looked up. When a lookup returns null, control drops out of
        // every nested if to the throw with that id still in i.
        int i = R.id.clAddNote;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.clAddNote);
        if (constraintLayout != null) {
            i = R.id.clEventTheme;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.clEventTheme);
            if (constraintLayout2 != null) {
                i = R.id.clearAlarm;
                ImageView imageView = (ImageView) view.findViewById(R.id.clearAlarm);
                if (imageView != null) {
                    i = R.id.edttitle;
                    EditText editText = (EditText) view.findViewById(R.id.edttitle);
                    if (editText != null) {
                        i = R.id.icEventTheme;
                        CardView cardView = (CardView) view.findViewById(R.id.icEventTheme);
                        if (cardView != null) {
                            i = R.id.imgNote;
                            // Ten ids, this one among them, are checked for presence only. Their
                            // views are discarded and no field keeps them, yet a missing one still
                            // fails the bind.
                            if ((ImageView) view.findViewById(R.id.imgNote) != null) {
                                i = R.id.imgNoteRemove;
                                ImageView imageView2 = (ImageView) view.findViewById(R.id.imgNoteRemove);
                                if (imageView2 != null) {
                                    i = R.id.imgalarm;
                                    if ((ImageView) view.findViewById(R.id.imgalarm) != null) {
                                        i = R.id.imgtime;
                                        if ((ImageView) view.findViewById(R.id.imgtime) != null) {
                                            i = R.id.linAlramm;
                                            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linAlramm);
                                            if (linearLayout != null) {
                                                i = R.id.linRepeat;
                                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.linRepeat);
                                                if (linearLayout2 != null) {
                                                    i = R.id.linear2;
                                                    if ((LinearLayout) view.findViewById(R.id.linear2) != null) {
                                                        i = R.id.llMoreOptions;
                                                        if ((LinearLayout) view.findViewById(R.id.llMoreOptions) != null) {
                                                            i = R.id.llTime;
                                                            if ((LinearLayout) view.findViewById(R.id.llTime) != null) {
                                                                i = R.id.loutEventTheme;
                                                                if ((LinearLayout) view.findViewById(R.id.loutEventTheme) != null) {
                                                                    i = R.id.rLoutWorldTime;
                                                                    if ((LinearLayout) view.findViewById(R.id.rLoutWorldTime) != null) {
                                                                        i = R.id.repeat;
                                                                        if ((ImageView) view.findViewById(R.id.repeat) != null) {
                                                                            i = R.id.switchAllDayonoff;
                                                                            SwitchCompat switchCompat = (SwitchCompat) view.findViewById(R.id.switchAllDayonoff);
                                                                            if (switchCompat != null) {
                                                                                i = R.id.tvColorNM;
                                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tvColorNM);
                                                                                if (appCompatTextView != null) {
                                                                                    i = R.id.tvalarm;
                                                                                    TextView textView = (TextView) view.findViewById(R.id.tvalarm);
                                                                                    if (textView != null) {
                                                                                        i = R.id.tvallday;
                                                                                        // tvallday is another presence-only check, so the
                                                                                        // all-day label itself cannot be reached through the
                                                                                        // binding.
                                                                                        if ((TextView) view.findViewById(R.id.tvallday) != null) {
                                                                                            i = R.id.tvday1;
                                                                                            TextView textView2 = (TextView) view.findViewById(R.id.tvday1);
                                                                                            if (textView2 != null) {
                                                                                                i = R.id.tvday2;
                                                                                                TextView textView3 = (TextView) view.findViewById(R.id.tvday2);
                                                                                                if (textView3 != null) {
                                                                                                    i = R.id.tvnote;
                                                                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tvnote);
                                                                                                    if (appCompatTextView2 != null) {
                                                                                                        i = R.id.tvrepeat;
                                                                                                        TextView textView4 = (TextView) view.findViewById(R.id.tvrepeat);
                                                                                                        if (textView4 != null) {
                                                                                                            i = R.id.tvtime1;
                                                                                                            TextView textView5 = (TextView) view.findViewById(R.id.tvtime1);
                                                                                                            if (textView5 != null) {
                                                                                                                i = R.id.tvtime2;
                                                                                                                TextView textView6 = (TextView) view.findViewById(R.id.tvtime2);
                                                                                                                if (textView6 != null) {
                                                                                                                    i = R.id.tvworldtime;
                                                                                                                    TextView textView7 = (TextView) view.findViewById(R.id.tvworldtime);
                                                                                                                    // Reached only once all 28 lookups have succeeded.
                                                                                                                    if (textView7 != null) {
                                                                                                                        // the layout root must be a LinearLayout
                                                                                                                        LinearLayout root = (LinearLayout) view;
                                                                                                                        // The eighteen kept views are passed in the order
                                                                                                                        // they were looked up, which is also the field
                                                                                                                        // order.
                                                                                                                        return new EventFormBinding(constraintLayout, constraintLayout2, imageView, editText, cardView, imageView2, linearLayout, linearLayout2, switchCompat, appCompatTextView, textView, textView2, textView3, appCompatTextView2, textView4, textView5, textView6, textView7);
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
                }
            }
        }
        // getResourceName turns the numeric id in i into its resource name, so the message names
        // the missing view. For example, if every view up to tvday1 is found but tvday2 is not, i
        // is R.id.tvday2 and the message names tvday2. An id unknown to the view's Resources makes
        // getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
