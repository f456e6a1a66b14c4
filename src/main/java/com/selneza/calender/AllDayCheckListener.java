/*
 * Shows or hides the start and end time labels of the event form when the all-day switch changes,
 * for an add-event or an edit-event activity, or passes the change on to another checked-change
 * listener, as mode selects. The activity's layBinding is read again at each use, so the switch
 * must only fire after the activity has set it.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.EditEventActivity;

public final class AllDayCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 means target is an AddEventActivity, 1 a Chip's own checked-change listener, and any
     * other value an EditEventActivity.
     */
    public final int mode;
    /**
     * This is cast on every callback to the type that mode selects, so a target of another type
     * fails with ClassCastException when the switch changes, not at construction.
     */
    public final KeyEvent.Callback target;

    /**
     * Nothing here checks that callback matches i, so the caller must pass a matching pair.
     */
    public AllDayCheckListener(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // For both activities, checking all-day hides the two time labels with GONE, so they
        // take no space, and unchecking shows them again with VISIBLE. The day labels are left
        // as they are in both cases.
        switch (this.mode) {
            case 0: {
                AddEventActivity activity = (AddEventActivity) this.target;
                // Each branch ends in a return or a throw, so no case falls through to the next.
                if (isChecked) {
                    EventFormBinding startBinding = activity.layBinding;
                    // A null binding means the activity has not yet set its lateinit layBinding.
                    // Kotlin's Intrinsics helper then throws UninitializedPropertyAccessException
                    // naming that property, before any label has changed.
                    if (startBinding == null) {
                        Intrinsics.throwUninitializedProperty("layBinding");
                        throw null;
                    }
                    startBinding.startTimeText.setVisibility(View.GONE);
                    EventFormBinding endBinding = activity.layBinding;
                    if (endBinding != null) {
                        endBinding.endTimeText.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedProperty("layBinding");
                        throw null;
                    }
                }
                // Reached only when isChecked is false, since the checked path returns above.
                EventFormBinding startBinding = activity.layBinding;
                if (startBinding == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                startBinding.startTimeText.setVisibility(View.VISIBLE);
                EventFormBinding endBinding = activity.layBinding;
                if (endBinding != null) {
                    endBinding.endTimeText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
            }
            // Passes the same button and state through unchanged; no view of the form is touched
            // here.
            case 1:
                ((CompoundButton.OnCheckedChangeListener) this.target).onCheckedChanged(compoundButton, isChecked);
                return;
            // Taken for every mode other than 0 and 1, and mirrors case 0 step for step on an
            // EditEventActivity's binding.
            default: {
                EditEventActivity activity = (EditEventActivity) this.target;
                if (isChecked) {
                    EventFormBinding startBinding = activity.layBinding;
                    if (startBinding == null) {
                        Intrinsics.throwUninitializedProperty("layBinding");
                        throw null;
                    }
                    startBinding.startTimeText.setVisibility(View.GONE);
                    EventFormBinding endBinding = activity.layBinding;
                    if (endBinding != null) {
                        endBinding.endTimeText.setVisibility(View.GONE);
                        return;
                    } else {
                        Intrinsics.throwUninitializedProperty("layBinding");
                        throw null;
                    }
                }
                EventFormBinding startBinding = activity.layBinding;
                if (startBinding == null) {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                startBinding.startTimeText.setVisibility(View.VISIBLE);
                EventFormBinding endBinding = activity.layBinding;
                if (endBinding != null) {
                    endBinding.endTimeText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    Intrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
            }
        }
    }
}
