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
 * Holds the views of the event form that other classes read or update. Instances come from bind,
 * which checks every required view before building one, so bind never returns a binding with a
 * null field.
 */
public final class EventBinding {

    public final ConstraintLayout clAddNote;

    public final ConstraintLayout clEventTheme;

    public final ImageView clearAlarm;

    public final EditText edttitle;

    public final CardView icEventTheme;

    public final ImageView imgNoteRemove;

    public final LinearLayout linAlramm;

    public final LinearLayout linRepeat;

    public final SwitchCompat switchAllDayonoff;

    public final AppCompatTextView tvColorNM;

    public final TextView tvalarm;

    public final TextView tvday1;

    public final TextView tvday2;

    public final AppCompatTextView tvnote;

    public final TextView tvrepeat;

    public final TextView tvtime1;

    public final TextView tvtime2;

    public final TextView tvworldtime;

    /**
     * Arguments are assigned purely by position, in field order. Seven of them are TextView and
     * two are AppCompatTextView, so swapping two of the same type still compiles but wires the
     * wrong widget to a field. Keep this order in step with the call in bind.
     */
    public EventBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ImageView imageView, EditText editText, CardView cardView, ImageView imageView2, LinearLayout linearLayout, LinearLayout linearLayout2, SwitchCompat switchCompat, AppCompatTextView appCompatTextView, TextView textView, TextView textView2, TextView textView3, AppCompatTextView appCompatTextView2, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.clAddNote = constraintLayout;
        this.clEventTheme = constraintLayout2;
        this.clearAlarm = imageView;
        this.edttitle = editText;
        this.icEventTheme = cardView;
        this.imgNoteRemove = imageView2;
        this.linAlramm = linearLayout;
        this.linRepeat = linearLayout2;
        this.switchAllDayonoff = switchCompat;
        this.tvColorNM = appCompatTextView;
        this.tvalarm = textView;
        this.tvday1 = textView2;
        this.tvday2 = textView3;
        this.tvnote = appCompatTextView2;
        this.tvrepeat = textView4;
        this.tvtime1 = textView5;
        this.tvtime2 = textView6;
        this.tvworldtime = textView7;
    }

    /**
     * Looks up each required child of view in a fixed order and stops at the first one that is
     * missing. A null result from a lookup counts as missing and ends in the NullPointerException
     * at the bottom. A view that is found but has a different class than expected fails at its
     * cast with ClassCastException instead.
     */
    public static EventBinding bind(View view) {
        // i always holds the id being looked up at that moment, so when a lookup fails the
        // exception names that id and not a later one. Any new lookup needs i set to its id first.
        int i = R.id.clAddNote;
        ConstraintLayout constraintLayout = (ConstraintLayout) KotlinIntrinsics.findChildViewById(R.id.clAddNote, view);
        if (constraintLayout != null) {
            i = R.id.clEventTheme;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) KotlinIntrinsics.findChildViewById(R.id.clEventTheme, view);
            if (constraintLayout2 != null) {
                i = R.id.clearAlarm;
                ImageView imageView = (ImageView) KotlinIntrinsics.findChildViewById(R.id.clearAlarm, view);
                if (imageView != null) {
                    i = R.id.edttitle;
                    EditText editText = (EditText) KotlinIntrinsics.findChildViewById(R.id.edttitle, view);
                    if (editText != null) {
                        i = R.id.icEventTheme;
                        CardView cardView = (CardView) KotlinIntrinsics.findChildViewById(R.id.icEventTheme, view);
                        if (cardView != null) {
                            // imgNote and the other ids checked without a local (imgalarm,
                            // imgtime, linear2, llMoreOptions, llTime, loutEventTheme,
                            // rLoutWorldTime, repeat, tvallday) must be present for bind to
                            // succeed, but they are not kept in the binding. Removing one of them
                            // from the layout makes bind throw even though no field refers to it.
                            i = R.id.imgNote;
                            if ((ImageView) KotlinIntrinsics.findChildViewById(R.id.imgNote, view) != null) {
                                i = R.id.imgNoteRemove;
                                ImageView imageView2 = (ImageView) KotlinIntrinsics.findChildViewById(R.id.imgNoteRemove, view);
                                if (imageView2 != null) {
                                    i = R.id.imgalarm;
                                    if ((ImageView) KotlinIntrinsics.findChildViewById(R.id.imgalarm, view) != null) {
                                        i = R.id.imgtime;
                                        if ((ImageView) KotlinIntrinsics.findChildViewById(R.id.imgtime, view) != null) {
                                            i = R.id.linAlramm;
                                            LinearLayout linearLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.linAlramm, view);
                                            if (linearLayout != null) {
                                                i = R.id.linRepeat;
                                                LinearLayout linearLayout2 = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.linRepeat, view);
                                                if (linearLayout2 != null) {
                                                    i = R.id.linear2;
                                                    if ((LinearLayout) KotlinIntrinsics.findChildViewById(R.id.linear2, view) != null) {
                                                        i = R.id.llMoreOptions;
                                                        if ((LinearLayout) KotlinIntrinsics.findChildViewById(R.id.llMoreOptions, view) != null) {
                                                            i = R.id.llTime;
                                                            if ((LinearLayout) KotlinIntrinsics.findChildViewById(R.id.llTime, view) != null) {
                                                                i = R.id.loutEventTheme;
                                                                if ((LinearLayout) KotlinIntrinsics.findChildViewById(R.id.loutEventTheme, view) != null) {
                                                                    i = R.id.rLoutWorldTime;
                                                                    if ((LinearLayout) KotlinIntrinsics.findChildViewById(R.id.rLoutWorldTime, view) != null) {
                                                                        i = R.id.repeat;
                                                                        if ((ImageView) KotlinIntrinsics.findChildViewById(R.id.repeat, view) != null) {
                                                                            i = R.id.switchAllDayonoff;
                                                                            SwitchCompat switchCompat = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.switchAllDayonoff, view);
                                                                            if (switchCompat != null) {
                                                                                i = R.id.tvColorNM;
                                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) KotlinIntrinsics.findChildViewById(R.id.tvColorNM, view);
                                                                                if (appCompatTextView != null) {
                                                                                    i = R.id.tvalarm;
                                                                                    TextView textView = (TextView) KotlinIntrinsics.findChildViewById(R.id.tvalarm, view);
                                                                                    if (textView != null) {
                                                                                        i = R.id.tvallday;
                                                                                        if ((TextView) KotlinIntrinsics.findChildViewById(R.id.tvallday, view) != null) {
                                                                                            i = R.id.tvday1;
                                                                                            TextView textView2 = (TextView) KotlinIntrinsics.findChildViewById(R.id.tvday1, view);
                                                                                            if (textView2 != null) {
                                                                                                i = R.id.tvday2;
                                                                                                TextView textView3 = (TextView) KotlinIntrinsics.findChildViewById(R.id.tvday2, view);
                                                                                                if (textView3 != null) {
                                                                                                    i = R.id.tvnote;
                                                                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) KotlinIntrinsics.findChildViewById(R.id.tvnote, view);
                                                                                                    if (appCompatTextView2 != null) {
                                                                                                        i = R.id.tvrepeat;
                                                                                                        TextView textView4 = (TextView) KotlinIntrinsics.findChildViewById(R.id.tvrepeat, view);
                                                                                                        if (textView4 != null) {
                                                                                                            i = R.id.tvtime1;
                                                                                                            TextView textView5 = (TextView) KotlinIntrinsics.findChildViewById(R.id.tvtime1, view);
                                                                                                            if (textView5 != null) {
                                                                                                                i = R.id.tvtime2;
                                                                                                                TextView textView6 = (TextView) KotlinIntrinsics.findChildViewById(R.id.tvtime2, view);
                                                                                                                if (textView6 != null) {
                                                                                                                    i = R.id.tvworldtime;
                                                                                                                    TextView textView7 = (TextView) KotlinIntrinsics.findChildViewById(R.id.tvworldtime, view);
                                                                                                                    if (textView7 != null) {
                                                                                                                        // the layout root must be a LinearLayout
                                                                                                                        LinearLayout root = (LinearLayout) view;
                                                                                                                        // Reached only when all 28 lookups succeeded, 18
                                                                                                                        // stored and 10 only checked, and the root cast
                                                                                                                        // passed. The root view itself is not stored.
                                                                                                                        return new EventBinding(constraintLayout, constraintLayout2, imageView, editText, cardView, imageView2, linearLayout, linearLayout2, switchCompat, appCompatTextView, textView, textView2, textView3, appCompatTextView2, textView4, textView5, textView6, textView7);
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
        // getResourceName turns i into a readable resource name for the message. It throws
        // Resources.NotFoundException if i is not a valid resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
