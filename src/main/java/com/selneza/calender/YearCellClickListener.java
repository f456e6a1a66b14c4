package com.selneza.calender;

import android.view.View;

import com.selneza.calender.model.YearItem;

import kotlin.jvm.functions.Function2;

/** A tap on a year cell: hands the year and its position to the adapter's selection callback. */
public final class YearCellClickListener implements View.OnClickListener {
    public final CalendarItemAdapter adapter;
    public final int position;
    public final int kind;
    public final YearItem item;

    public YearCellClickListener(CalendarItemAdapter adapter, int position, int kind, YearItem item) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((Function2) adapter.selections).invoke(item, position);
    }
}
