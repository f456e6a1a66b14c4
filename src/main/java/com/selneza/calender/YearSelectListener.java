package com.selneza.calender;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.model.YearItem;

import java.util.ArrayList;

/**
 * Handles a year tap, given the item and its adapter position.
 */
public final class YearSelectListener implements kotlin.jvm.functions.Function2 {
    public final ArrayList years;

    public final CounterHolder selectedYear;

    public final CounterHolder selectedPosition;
    public final MainActivity activity;

    public YearSelectListener(ArrayList arrayList, CounterHolder counterHolder, CounterHolder counterHolder2, MainActivity mainActivity) {
        this.years = arrayList;
        this.selectedYear = counterHolder;
        this.selectedPosition = counterHolder2;
        this.activity = mainActivity;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        YearItem yearItem = (YearItem) obj;
        int intValue = (Integer) obj2;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(yearItem, "yearItem");
        for (YearItem yearItem2 : (ArrayList<YearItem>) this.years) {
            // Every item with the tapped year is selected, duplicates included, and all others are
            // cleared.
            yearItem2.setSelected(yearItem2.getYear() == yearItem.getYear());
        }
        this.selectedYear.value = yearItem.getYear();
        // The position is stored as given and is never checked against the list.
        this.selectedPosition.value = intValue;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.activity.yearAdapter;
        if (adapter != null) {
            // Selection can change on any row, so the whole list is refreshed.
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
