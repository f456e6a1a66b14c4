/*
 * Handles a tap on one color option in a list. It makes the tapped position the only entry in the
 * adapter's selection map, refreshes the whole list, and stores the chosen color model on the
 * adapter's option holder. Each instance captures the adapter, the row position and the color when
 * it is created.
 */
package com.selneza.calender;

import android.util.SparseArray;
import android.view.View;

import com.selneza.calender.model.EventColorModel;

public final class EventColorClickListener implements View.OnClickListener {
    public final CalendarItemAdapter adapter;
    public final int position;
    public final EventColorModel colorModel;

    public EventColorClickListener(CalendarItemAdapter adapter, int position, EventColorModel colorModel) {
        this.adapter = adapter;
        this.position = position;
        this.colorModel = colorModel;
    }

    @Override
    public final void onClick(View v) {
        SparseArray sparseArray = (SparseArray) this.adapter.selections;
        EventColorModel model = this.colorModel;
        // Without a selection map the highlight step is skipped, but the color is still stored
        // below.
        if (sparseArray != null) {
            sparseArray.clear();
            sparseArray.put(this.position, model);
            this.adapter.notifyDataSetChanged();
        }
        OptionHolder optionHolder = (OptionHolder) this.adapter.context;
        if (optionHolder != null) {
            switch (optionHolder.kind) {
                case 0:
                    optionHolder.option.view = model;
                    return;
                default:
                    optionHolder.option.view = model;
                    return;
            }
        }
    }
}
