/*
 * Reacts to a checkbox toggle on an account row. It records the new selection on the user model,
 * mirrors it onto the row's box and saves the user through PrefClass. It then tells the adapter's
 * selection listener.
 */
package com.selneza.calender;

import android.content.Context;
import android.widget.CompoundButton;

import com.selneza.calender.model.UserModel;
import com.selneza.calender.utils.PrefClass;

public  final class UserSelectListener implements CompoundButton.OnCheckedChangeListener{

    public final CalendarItemAdapter accountAdapter;
    public final UserModel userModel;
    public final UserEmailViewHolder holder;

    public UserSelectListener(CalendarItemAdapter adapter, UserModel userModel, UserEmailViewHolder holder) {
        this.accountAdapter = adapter;
        this.userModel = userModel;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        UserModel userModel = this.userModel;
        UserEmailViewHolder userEmailViewHolder = this.holder;
        CalendarItemAdapter adapter = this.accountAdapter;
        // Failures in these steps are only printed; the broadcast after the try still runs with
        // isChecked, and adapter.selections must be an AccountToggleListener or that cast throws.
        try {
            userModel.setUserSelect(isChecked);
            userEmailViewHolder.binding.box.setChecked(isChecked);
            Context context = (Context) adapter.context;
            PrefClass.saveUser(context, userModel);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        ((AccountToggleListener) adapter.selections).broadcastEventsChanged(userModel, isChecked);
    }
}
