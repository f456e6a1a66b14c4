/*
 * Handles the click that confirms a repeat rule in an event form's dialog. A kind of 0 casts the
 * activity to AddEventActivity and any other value casts it to EditEventActivity. On click it
 * dismisses the host's repeat dialog if one exists. It then turns the first checked of four radio
 * options into a rule type, using DOES_NOT_REPEAT when none is checked. It finds the matching
 * RepeatModel in the shared list through DateTimeUtils, stores it as selectRepeatRuleModel and
 * shows its name in the form's repeat text. Both paths need a non-null lookup result and a set
 * layBinding, or the click throws.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.EditEventActivity;
import com.selneza.calender.model.AppEnum;
import com.selneza.calender.model.RepeatModel;

import java.util.ArrayList;

public final class RepeatOptionClickListener implements View.OnClickListener {
    /**
     * Chooses the host type for the casts in onClick. A host of any other class throws
     * ClassCastException on the first click.
     */
    public final int kind;
    /**
     * Each RadioHolder's view is cast to RadioButton on click, so it must hold a RadioButton.
     */
    public final RadioHolder dayOption;
    /**
     * The list is stored by reference in the constructor, so every click searches its current
     * contents.
     */
    public final ArrayList<RepeatModel> modelList;
    public final HostActivity activity;
    public final RadioHolder weekOption;
    public final RadioHolder monthOption;
    public final RadioHolder yearOption;

    public RepeatOptionClickListener(final HostActivity activity, final RadioHolder dayOption, final ArrayList arrayList, final RadioHolder weekOption, final RadioHolder monthOption, final RadioHolder yearOption, final int i) {
        this.kind = i;
        this.activity = activity;
        this.dayOption = dayOption;
        // The cast is unchecked and tests nothing about the list's elements.
        this.modelList = (ArrayList<RepeatModel>) arrayList;
        this.weekOption = weekOption;
        this.monthOption = monthOption;
        this.yearOption = yearOption;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final EditEventActivity ext = (EditEventActivity)this.activity;
                final Dialog repeatDialog = ext.repeatDialog;
                // A null dialog field only skips dismissal; the rule is still read and stored.
                if (repeatDialog != null) {
                    repeatDialog.dismiss();
                }
                RepeatModel findRepeatModel;
                // The first checked option in day, week, month, year order decides. If both the
                // day and week options read as checked, EVERY_DAY is chosen because it is tested
                // first.
                if (((RadioButton) this.dayOption.view).isChecked()) {
                    findRepeatModel = DateTimeUtils.findRepeatModel(this.modelList, AppEnum.RepeatRuleType.EVERY_DAY);
                } else if (((RadioButton) this.weekOption.view).isChecked()) {
                    findRepeatModel = DateTimeUtils.findRepeatModel(this.modelList, AppEnum.RepeatRuleType.EVERY_WEEK);
                } else if (((RadioButton) this.monthOption.view).isChecked()) {
                    findRepeatModel = DateTimeUtils.findRepeatModel(this.modelList, AppEnum.RepeatRuleType.EVERY_MONTH);
                } else if (((RadioButton) this.yearOption.view).isChecked()) {
                    findRepeatModel = DateTimeUtils.findRepeatModel(this.modelList, AppEnum.RepeatRuleType.EVERY_YEAR);
                } else {
                    // An unchecked set of options is treated as a choice of no repetition.
                    findRepeatModel = DateTimeUtils.findRepeatModel(this.modelList, AppEnum.RepeatRuleType.DOES_NOT_REPEAT);
                }
                // If the list has no entry for the chosen rule type, this throws before
                // selectRepeatRuleModel is replaced.
                Intrinsics.checkNotNull(findRepeatModel);
                ext.selectRepeatRuleModel = findRepeatModel;
                final EventFormBinding layBinding = ext.layBinding;
                if (layBinding != null) {
                    layBinding.repeatText.setText(findRepeatModel.getRepeatName());
                    return;
                }
                // This is reached only when the binding was never set. By then selectRepeatRuleModel has
                // already been stored.
                Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                throw null;
            }
            case 0: {
                final AddEventActivity addActivity = (AddEventActivity)this.activity;
                final Dialog repeatDialog2 = addActivity.repeatDialog;
                if (repeatDialog2 != null) {
                    repeatDialog2.dismiss();
                }
                RepeatModel findRepeatModel2;
                // Same test order and fallback as the edit path, so the same checked option gives
                // the same rule type on both screens.
                if (((RadioButton) this.dayOption.view).isChecked()) {
                    findRepeatModel2 = DateTimeUtils.findRepeatModel(this.modelList, AppEnum.RepeatRuleType.EVERY_DAY);
                } else if (((RadioButton) this.weekOption.view).isChecked()) {
                    findRepeatModel2 = DateTimeUtils.findRepeatModel(this.modelList, AppEnum.RepeatRuleType.EVERY_WEEK);
                } else if (((RadioButton) this.monthOption.view).isChecked()) {
                    findRepeatModel2 = DateTimeUtils.findRepeatModel(this.modelList, AppEnum.RepeatRuleType.EVERY_MONTH);
                } else if (((RadioButton) this.yearOption.view).isChecked()) {
                    findRepeatModel2 = DateTimeUtils.findRepeatModel(this.modelList, AppEnum.RepeatRuleType.EVERY_YEAR);
                } else {
                    findRepeatModel2 = DateTimeUtils.findRepeatModel(this.modelList, AppEnum.RepeatRuleType.DOES_NOT_REPEAT);
                }
                // As on the edit path, the check comes before the store, so a failed lookup leaves
                // selectRepeatRuleModel unchanged on both screens.
                Intrinsics.checkNotNull(findRepeatModel2);
                addActivity.selectRepeatRuleModel = findRepeatModel2;
                final EventFormBinding layBinding2 = addActivity.layBinding;
                if (layBinding2 != null) {
                    layBinding2.repeatText.setText(findRepeatModel2.getRepeatName());
                    return;
                }
                // Reached only when the binding was never set, after the model is stored. The call
                // throws, so the throw null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                throw null;
            }
        }
    }
}
