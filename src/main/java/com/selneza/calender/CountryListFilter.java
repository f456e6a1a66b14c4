/*
 * Narrows a CountryAdapter's country list to the names that contain the typed text, ignoring case,
 * and pushes the matches back into the adapter. Filter runs performFiltering off the UI thread.
 * That method records the text in the adapter's searchText, builds a FilterResults and passes it
 * to publishResults on the UI thread. publishResults copies the result into the adapter's
 * filteredList, shows or hides the no-data layout of the static
 * HolidayCountryActivity.countryActivity, and calls notifyDataSetChanged. The adapter's
 * countryList, filteredList and searchText, and that activity reference, are state shared with
 * those classes.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.database.Cursor;
import android.util.Log;
import android.widget.Filter;
import android.view.View;

import com.selneza.calender.activity.HolidayCountryActivity;
import com.selneza.calender.model.CountryModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

// type 0 filters the country list
public final class CountryListFilter extends Filter {

    /**
     * Fixed at 0 by the only constructor, so both switches always take case 0.
     */
    public final int type;
    /**
     * Stored as Object and cast back to CountryAdapter in both filter methods, so any other object
     * assigned here fails with ClassCastException.
     */
    public Object adapter;
    public  CountryListFilter(CountryAdapter countryAdapter){
        type = 0;
        this.adapter = countryAdapter;
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // Either branch returns Filter's default string for the result value.
        switch (type) {
            case 0:
                return super.convertResultToString(resultValue);
        }
        return super.convertResultToString(resultValue);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        // Both branches fill count and values; a null countryList makes checkNotNull throw here
        // instead.
        Filter.FilterResults results = new FilterResults();
        CountryAdapter countryAdapter = (CountryAdapter) adapter;
        // The constraint text is stored on the adapter as a side effect. A null constraint leaves
        // searchText unchanged, and both null and empty return the full list.
        if (constraint != null && (countryAdapter.searchText = constraint.toString()).length() > 0) {
            // Matches keep their countryList order. For "ind", India, Indonesia and Japan lower to
            // india, indonesia and japan, so the first two are kept and count becomes 2.
            ArrayList filterCountry = new ArrayList();
            ArrayList arrayList = countryAdapter.countryList;
            Intrinsics.checkNotNull(arrayList);
            Iterator it = arrayList.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
            while (it.hasNext()) {
                Object next = it.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                CountryModel countryItem = (CountryModel) next;
                String strCountryName = countryItem.getStrCountryName();
                // Countries with a null or empty name never match a search.
                if (strCountryName != null && strCountryName.length() != 0) {
                    String strCountryName2 = countryItem.getStrCountryName();
                    Intrinsics.checkNotNull(strCountryName2);
                    // Lowercasing with Locale.ROOT keeps the case-insensitive substring match
                    // independent of the device language.
                    Locale locale = Locale.ROOT;
                    String lowerCase = strCountryName2.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    String lowerCase2 = countryAdapter.searchText.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                    if (lowerCase.contains(lowerCase2)) {
                        filterCountry.add(countryItem);
                    }
                }
            }
            results.count = filterCountry.size();
            results.values = filterCountry;
        } else {
            ArrayList arrayList2 = countryAdapter.countryList;
            Intrinsics.checkNotNull(arrayList2);
            // For a null or empty constraint, count is the full list size and values is the list
            // itself, so publishResults copies every country into filteredList.
            results.count = arrayList2.size();
            // The adapter's own list object is returned, not a copy.
            results.values = countryAdapter.countryList;
        }
        return results;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        Object obj;
        switch (this.type){
            case 0:
                CountryAdapter countryAdapter = (CountryAdapter) this.adapter;
                try {
                    ArrayList arrayList = null;
                    // Any failure in this block, including null results, falls to the catch, which
                    // shows the empty-state layout.
                    if (results != null) {
                        obj = results.values;
                    } else {
                        obj = null;
                    }
                    // Values that are not an ArrayList leave arrayList null. checkNotNull below
                    // then throws into the catch after filteredList has already been cleared, so
                    // the screen shows no rows and the no-data layout.
                    if (obj instanceof ArrayList) {
                        arrayList = (ArrayList) obj;
                    }
                    // filteredList is emptied and refilled in place rather than replaced, so
                    // anything holding a reference to it sees the new contents.
                    countryAdapter.filteredList.clear();
                    ArrayList arrayList2 = countryAdapter.filteredList;
                    Intrinsics.checkNotNull(arrayList);
                    arrayList2.addAll(arrayList);
                    // The no-data layout shows only when nothing matched.
                    if (!arrayList.isEmpty()) {
                        HolidayCountryActivity holidayCountryActivity = HolidayCountryActivity.countryActivity;
                        // HolidayCountryActivity.countryActivity must be set before results are
                        // published.
                        if (holidayCountryActivity == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("countryActivity");
                            throw null;
                        }
                        holidayCountryActivity.getBinding().noDataLayout.setVisibility(View.GONE);
                    } else {
                        HolidayCountryActivity holidayCountryActivity2 = HolidayCountryActivity.countryActivity;
                        if (holidayCountryActivity2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("countryActivity");
                            throw null;
                        }
                        holidayCountryActivity2.getBinding().noDataLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    HolidayCountryActivity holidayCountryActivity3 = HolidayCountryActivity.countryActivity;
                    if (holidayCountryActivity3 != null) {
                        holidayCountryActivity3.getBinding().noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        // If countryActivity is null here too, this throw leaves publishResults,
                        // so the adapter is not notified.
                        Intrinsics.throwUninitializedPropertyAccessException("countryActivity");
                        throw null;
                    }
                }
                // The adapter is refreshed even after a failure, so the list matches filteredList.
                countryAdapter.notifyDataSetChanged();
                break;
        }

    }
}
