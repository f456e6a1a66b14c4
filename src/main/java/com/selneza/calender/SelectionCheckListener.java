/*
 * Makes four check boxes act as a single choice. Each click checks one box, clears the other three
 * and writes that box's number to a shared CounterHolder. Kinds 0 to 2 select the first to third
 * box and any other kind selects the fourth, so the stored value always lies from 1 to 4. That is
 * the same range DialogActionListener maps to the day, week, month and year views.
 */
package com.selneza.calender;

import android.view.View;
import android.widget.CheckBox;


public final class SelectionCheckListener implements View.OnClickListener {
    public final int kind;
    public final CheckBox checkBoxFirst;
    public final CheckBox checkBoxSecond;
    public final CheckBox checkBoxThird;
    public final CheckBox checkBoxFourth;
    public final CounterHolder selection;

    public SelectionCheckListener(CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CounterHolder counterHolder, int i) {
        this.kind = i;
        this.checkBoxFirst = checkBox;
        this.checkBoxSecond = checkBox2;
        this.checkBoxThird = checkBox3;
        this.checkBoxFourth = checkBox4;
        this.selection = counterHolder;
    }

    @Override
    public final void onClick(View view) {
        CounterHolder counterHolder = this.selection;
        CheckBox checkBox = this.checkBoxFirst;
        CheckBox checkBox2 = this.checkBoxSecond;
        CheckBox checkBox3 = this.checkBoxThird;
        CheckBox checkBox4 = this.checkBoxFourth;
        // All four boxes are set on every click, so the earlier checked state does not matter and
        // exactly one box ends up checked.
        switch (this.kind) {
            case 0:
                checkBox.setChecked(true);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                checkBox4.setChecked(false);
                // The stored number is the kind plus one; for example, kind 0 stores 1 and kind 2
                // stores 3.
                counterHolder.value = 1;
                return;
            case 1:
                checkBox.setChecked(false);
                checkBox2.setChecked(true);
                checkBox3.setChecked(false);
                checkBox4.setChecked(false);
                counterHolder.value = 2;
                return;
            case 2:
                checkBox.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(true);
                checkBox4.setChecked(false);
                counterHolder.value = 3;
                return;
            // Every kind above 2, including any unexpected value, selects the fourth box and
            // stores 4.
            default:
                checkBox.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                checkBox4.setChecked(true);
                counterHolder.value = 4;
                return;
        }
    }
}
