/*
 * Handles a tap on a year in MainActivity's year list. It marks only entries equal to the tapped
 * year as selected, records that year and its adapter position in two CounterHolders, and redraws
 * the list through the activity's yearAdapter. If that adapter has not been set before a tap,
 * invoke throws.
 */
package com.selneza.calender;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.selneza.calender.activity.MainActivity;
import com.selneza.calender.model.YearItem;

import java.util.ArrayList;

public final class YearSelectListener implements kotlin.jvm.functions.Function2 {
    public final ArrayList years;

    public final CounterHolder selectedYear;

    public final CounterHolder selectedPosition;
    public final MainActivity activity;

    public YearSelectListener(ArrayList yearList, CounterHolder yearHolder, CounterHolder positionHolder, MainActivity mainActivity) {
        this.years = yearList;
        this.selectedYear = yearHolder;
        this.selectedPosition = positionHolder;
        this.activity = mainActivity;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object tappedItem, java.lang.Object tappedPosition) {
        YearItem yearItem = (YearItem) tappedItem;
        int adapterPosition = (Integer) tappedPosition;
        Intrinsics.checkNotNullParameter(yearItem, "yearItem");
        // The list is assumed to hold YearItem objects; any other element makes the loop throw
        // ClassCastException.
        for (YearItem listedYear : (ArrayList<YearItem>) this.years) {
            // Entries are compared by year number, not by identity, so every entry with the tapped
            // year is selected and all others are cleared.
            listedYear.setSelected(listedYear.getYear() == yearItem.getYear());
        }
        this.selectedYear.value = yearItem.getYear();
        this.selectedPosition.value = adapterPosition;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = this.activity.yearAdapter;
        if (adapter != null) {
            // The whole list is refreshed because both the old and the new selection change, and
            // their positions are not tracked.
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }
}
