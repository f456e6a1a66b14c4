/*
 * Handles the click that confirms an alert-before choice in an event form's dialog. The int kind
 * picks the host: 0 casts the activity to AddEventActivity and any other value casts it to
 * EditEventActivity. On click it dismisses the host's alert dialog if one exists and maps the
 * first checked of six radio options to a minute value. It passes that value and the shared list
 * to DateTimeUtils, stores the result on the host and writes its title into the form's alarm text.
 * The host's layBinding must be set before a click, or the click ends in an exception.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.EditEventActivity;
import com.selneza.calender.model.AlertBeforeModel;

import java.util.ArrayList;

public final class AlertBeforeClickListener implements View.OnClickListener {
    /**
     * Chooses the host type for every cast in onClick. A host of any other class throws
     * ClassCastException on the first click.
     */
    public final int kind;
    /**
     * Each RadioHolder's view is cast to RadioButton on click, so each must wrap a RadioButton or
     * the click throws ClassCastException.
     */
    public final RadioHolder alert10Option;
    public final HostActivity activity;
    public final RadioHolder alert20Option;
    /**
     * The list is stored by reference in the constructor, so later changes made through the
     * caller's reference are seen by each click.
     */
    public final ArrayList<AlertBeforeModel> modelList;
    public final RadioHolder alert30Option;
    public final RadioHolder alert60Option;
    public final RadioHolder alert120Option;
    public final RadioHolder noneOption;

    public AlertBeforeClickListener(final HostActivity activity, final RadioHolder noneOption, final ArrayList arrayList, final RadioHolder alert10Option, final RadioHolder alert20Option, final RadioHolder alert30Option, final RadioHolder alert60Option, final RadioHolder alert120Option, final int i) {
        this.kind = i;
        this.activity = activity;
        this.noneOption = noneOption;
        // The cast is unchecked and tests nothing about the list's elements.
        this.modelList = (ArrayList<AlertBeforeModel>) arrayList;
        this.alert10Option = alert10Option;
        this.alert20Option = alert20Option;
        this.alert30Option = alert30Option;
        this.alert60Option = alert60Option;
        this.alert120Option = alert120Option;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0: {
                final AddEventActivity addActivity = (AddEventActivity)this.activity;
                final Dialog alertDialog = addActivity.alertDialog;
                // A null dialog field only skips dismissal; the choice below is still read and
                // stored.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                AlertBeforeModel alertModel;
                // Options are tested in this order and the first checked one wins. With only the
                // 30-minute option checked, the chain fails three tests, matches the fourth and
                // passes 30.
                if (((RadioButton) this.noneOption.view).isChecked()) {
                    alertModel = DateTimeUtils.findAlertModelByMinutes(0, this.modelList);
                } else if (((RadioButton) this.alert10Option.view).isChecked()) {
                    alertModel = DateTimeUtils.findAlertModelByMinutes(10, this.modelList);
                } else if (((RadioButton) this.alert20Option.view).isChecked()) {
                    alertModel = DateTimeUtils.findAlertModelByMinutes(20, this.modelList);
                } else if (((RadioButton) this.alert30Option.view).isChecked()) {
                    alertModel = DateTimeUtils.findAlertModelByMinutes(30, this.modelList);
                } else if (((RadioButton) this.alert60Option.view).isChecked()) {
                    alertModel = DateTimeUtils.findAlertModelByMinutes(60, this.modelList);
                } else if (((RadioButton) this.alert120Option.view).isChecked()) {
                    alertModel = DateTimeUtils.findAlertModelByMinutes(120, this.modelList);
                } else {
                    // When no option is checked, -1 is passed instead of a real minute value.
                    alertModel = DateTimeUtils.findAlertModelByMinutes(-1, this.modelList);
                }
                // On the add path the result is stored before any null check. A null lookup result
                // is therefore kept in selectedAlertModel, and the check below throws only if
                // layBinding is set.
                addActivity.selectedAlertModel = alertModel;
                final EventFormBinding layBinding = addActivity.layBinding;
                if (layBinding != null) {
                    Intrinsics.checkNotNull(alertModel);
                    layBinding.alarmText.setText(alertModel.getAlertTitle());
                    return;
                }
                // Reached only when layBinding was never set. The call throws
                // UninitializedPropertyAccessException, so the throw null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                throw null;
            }
            default: {
                final EditEventActivity editActivity = (EditEventActivity)this.activity;
                final Dialog alertDialog2 = editActivity.alertDialog;
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                }
                AlertBeforeModel alertModel2;
                // Same test order and -1 fallback as the add path, so the same checked option
                // gives the same minute value on both screens.
                if (((RadioButton) this.noneOption.view).isChecked()) {
                    alertModel2 = DateTimeUtils.findAlertModelByMinutes(0, this.modelList);
                } else if (((RadioButton) this.alert10Option.view).isChecked()) {
                    alertModel2 = DateTimeUtils.findAlertModelByMinutes(10, this.modelList);
                } else if (((RadioButton) this.alert20Option.view).isChecked()) {
                    alertModel2 = DateTimeUtils.findAlertModelByMinutes(20, this.modelList);
                } else if (((RadioButton) this.alert30Option.view).isChecked()) {
                    alertModel2 = DateTimeUtils.findAlertModelByMinutes(30, this.modelList);
                } else if (((RadioButton) this.alert60Option.view).isChecked()) {
                    alertModel2 = DateTimeUtils.findAlertModelByMinutes(60, this.modelList);
                } else if (((RadioButton) this.alert120Option.view).isChecked()) {
                    alertModel2 = DateTimeUtils.findAlertModelByMinutes(120, this.modelList);
                } else {
                    alertModel2 = DateTimeUtils.findAlertModelByMinutes(-1, this.modelList);
                }
                // On the edit path the null check comes first, so a missing entry throws before
                // editActivity.selectedAlertBeforeModel is changed.
                Intrinsics.checkNotNull(alertModel2);
                editActivity.selectedAlertBeforeModel = alertModel2;
                final EventFormBinding layBinding2 = editActivity.layBinding;
                if (layBinding2 != null) {
                    layBinding2.alarmText.setText(alertModel2.getAlertTitle());
                    return;
                }
                // As on the add path, this throws only when the binding was never set, and by then
                // selectedAlertBeforeModel has already been replaced.
                Intrinsics.throwUninitializedPropertyAccessException("layBinding");
                throw null;
            }
        }
    }
}
