package com.selneza.calender;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.EditEventActivity;

/**
 * One listener class serves three targets, chosen by mode. The cast in each branch fails with
 * ClassCastException if target does not match the mode it was built with.
 */
public final class AllDayCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 means target is an AddEventActivity, 1 a Chip, and any other value an EditEventActivity.
     */
    public final int mode;
    public final KeyEvent.Callback target;

    public AllDayCheckListener(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // For both activities, checking all-day hides the two time labels with GONE (8), so they
        // take no space, and unchecking shows them again with VISIBLE (0). The day labels are left
        // as they are in both cases.
        switch (this.mode) {
            case 0: {
                AddEventActivity activity = (AddEventActivity) this.target;
                if (isChecked) {
                    EventBinding startBinding = activity.layBinding;
                    if (startBinding == null) {
                        // layBinding must be set before the switch can be toggled. Without it this
                        // throws and neither time label changes.
                        KotlinIntrinsics.throwUninitializedProperty("layBinding");
                        throw null;
                    }
                    startBinding.tvtime1.setVisibility(8);
                    EventBinding endBinding = activity.layBinding;
                    if (endBinding != null) {
                        endBinding.tvtime2.setVisibility(8);
                        return;
                    } else {
                        KotlinIntrinsics.throwUninitializedProperty("layBinding");
                        throw null;
                    }
                }
                EventBinding startBinding = activity.layBinding;
                if (startBinding == null) {
                    KotlinIntrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                startBinding.tvtime1.setVisibility(0);
                EventBinding endBinding = activity.layBinding;
                if (endBinding != null) {
                    endBinding.tvtime2.setVisibility(0);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
            }
            case 1:
                // Mode 1 hands the change straight to Chip and does nothing else.
                Chip.OooO00o((Chip) this.target, compoundButton, isChecked);
                return;
            default: {
                EditEventActivity activity = (EditEventActivity) this.target;
                if (isChecked) {
                    EventBinding startBinding = activity.layBinding;
                    if (startBinding == null) {
                        KotlinIntrinsics.throwUninitializedProperty("layBinding");
                        throw null;
                    }
                    startBinding.tvtime1.setVisibility(8);
                    EventBinding endBinding = activity.layBinding;
                    if (endBinding != null) {
                        endBinding.tvtime2.setVisibility(8);
                        return;
                    } else {
                        KotlinIntrinsics.throwUninitializedProperty("layBinding");
                        throw null;
                    }
                }
                EventBinding startBinding = activity.layBinding;
                if (startBinding == null) {
                    KotlinIntrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
                startBinding.tvtime1.setVisibility(0);
                EventBinding endBinding = activity.layBinding;
                if (endBinding != null) {
                    endBinding.tvtime2.setVisibility(0);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedProperty("layBinding");
                    throw null;
                }
            }
        }
    }
}
