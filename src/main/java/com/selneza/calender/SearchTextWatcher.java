/*
 * Reacts to text edits in three places, chosen by kind, and does all its work in onTextChanged;
 * the before and after hooks are empty. Kind 1 filters the holiday country list and toggles a
 * clear icon. Kind 0 warns when an event form field passes 25 characters. Any other kind searches
 * holidays from a SearchView's query, and first strips whitespace from text that starts with a
 * space. The view field is cast to the expected type on each change, so a mismatch throws
 * ClassCastException at the first edit.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.selneza.calender.activity.AddEventActivity;
import com.selneza.calender.activity.EditEventActivity;
import com.selneza.calender.activity.HolidayCountryActivity;
import com.selneza.calender.activity.SearchHolidayActivity;

/**
 * A kind of 0 expects AddEventActivity or EditEventActivity and 1 expects HolidayCountryActivity.
 * Any other value expects the SearchView of a SearchHolidayActivity.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback so one field can hold either an activity or a SearchView, since
     * both implement that interface.
     */
    public final KeyEvent.Callback view;

    public SearchTextWatcher(final KeyEvent.Callback view, final int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        switch (this.kind) {
            case 1: {
                final String text = String.valueOf(s);
                final HolidayCountryActivity holidayCountryActivity = (HolidayCountryActivity)this.view;
                // When searchState is null the list is not filtered, but the clear icon is still
                // updated below.
                final CountryAdapter searchState = holidayCountryActivity.searchState;
                if (searchState != null) {
                    // A new CountryListFilter is built over the same adapter on every change.
                    new CountryListFilter(searchState).filter((CharSequence)text);
                }
                // Only empty text hides the clear icon; any other text shows it, even a single
                // space.
                if (text.length() == 0) {
                    holidayCountryActivity.getBinding().clearIcon.setVisibility(View.GONE);
                    return;
                }
                holidayCountryActivity.getBinding().clearIcon.setVisibility(View.VISIBLE);
                return;
            }
            case 0: {
                final String enteredText = String.valueOf(s);
                // Emptiness is tested on the trimmed text but the limit on the untrimmed length.
                // So "a" followed by 30 spaces (length 31) warns, while 30 spaces alone do not.
                if (StringsKt.trim(enteredText).toString().length() > 0 && enteredText.length() > 25) {
                    // The edit form's toast is SwitchSupplier kind 2.
                    if (this.view instanceof EditEventActivity) {
                        new SwitchSupplier(this.view, 2).invoke();
                        return;
                    }
                    // Any host that is not an EditEventActivity is cast to AddEventActivity.
                    final AddEventActivity addEventActivity = (AddEventActivity)this.view;
                    AppUtils2.showToast(addEventActivity, addEventActivity.getResources().getString(R.string.msg_max_25_character));
                }
                return;
            }
            default: {
                final SearchView searchView = (SearchView)this.view;
                // The SearchView's own watcher keeps its buttons; this one, added to its query
                // field by SearchHolidayActivity, runs the search.
                {
                    final String string = s.toString();
                    // The SearchView's context must be the SearchHolidayActivity itself, or this
                    // cast throws.
                    final SearchHolidayActivity searchHolidayActivity = (SearchHolidayActivity)searchView.getContext();
                    Intrinsics.checkNotNullParameter(string, "newText");
                    // Text with a leading space is not searched. Instead it is trimmed and passed
                    // to setQuery, so "  rome " becomes "rome".
                    if (string.startsWith(" ")) {
                        final SearchHolidayBinding binding = searchHolidayActivity.binding;
                        Intrinsics.checkNotNull(binding);
                        // trim leading and trailing whitespace
                        int startIndex = 0;
                        // The scan runs in two phases. While startFound is false it moves
                        // startIndex past characters with codes up to 32, meaning space and
                        // control characters. After that it moves endIndex back from the end in
                        // the same way. The loop also stops when the indices cross.
                        int endIndex = string.length() - 1;
                        boolean startFound = false;
                        while (startIndex <= endIndex) {
                            final boolean whitespace = Intrinsics.compare(string.charAt(startFound ? endIndex : startIndex), 32) <= 0;
                            if (!startFound) {
                                if (!whitespace) {
                                    startFound = true;
                                } else {
                                    ++startIndex;
                                }
                            } else {
                                if (!whitespace) {
                                    break;
                                }
                                --endIndex;
                            }
                        }
                        // For "   " startIndex ends at 3 and endIndex at 2, giving subSequence(3,
                        // 3), an empty string.
                        final String trimmed = string.subSequence(startIndex, endIndex + 1).toString();
                        ((SearchView) binding.searchView).setQuery(trimmed, false);
                    }
                    else {
                        // setQuery above replaces the query field's text, which fires this watcher
                        // again with the trimmed text. That text no longer starts with a space, so
                        // it comes here, and all-whitespace input is searched as an empty string.
                        searchHolidayActivity.searchHolidays(string);
                    }
                }
                return;
            }
        }
    }
}
