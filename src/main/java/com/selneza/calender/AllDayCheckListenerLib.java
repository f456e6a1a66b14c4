// Library-only branch moved here verbatim from AllDayCheckListener.java (held back from the build; see
// the lead's STOP DELETING rule): mode 1, a Material Chip's own checked-change hook, which no app code
// creates. The app's own branches stay in AllDayCheckListener.java.
package com.selneza.calender;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

final class AllDayCheckListenerLib {
    final int mode;
    final Object target;

    AllDayCheckListenerLib(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 1:
                // Mode 1 hands the change straight to Chip and does nothing else.
                ((CompoundButton.OnCheckedChangeListener) this.target).onCheckedChanged(compoundButton, isChecked);
                return;
        }
    }
}
