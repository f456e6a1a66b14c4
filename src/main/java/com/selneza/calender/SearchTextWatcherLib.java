package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

import com.selneza.calender.activity.SearchHolidayActivity;

/**
 * AppCompat SearchView's own query watcher with SearchHolidayActivity's onQueryTextChange inlined:
 * it refreshes the view's buttons, then runs the search. Nothing installs it; SearchHolidayActivity
 * adds SearchTextWatcher's default kind, which runs the same search.
 */
public final class SearchTextWatcherLib implements TextWatcher {
    public final SearchView view;

    public SearchTextWatcherLib(final SearchView view) {
        this.view = view;
    }

    /**
     * AppCompat's SearchView as its query watcher sees it: the query field, buttons, listener and
     * last query text, and the refreshes the watcher calls (private in the served SearchView).
     */
    public abstract static class SearchView extends androidx.appcompat.widget.SearchView {
        public CharSequence mUserQuery;
        public EditText mSearchSrcTextView;
        public boolean mVoiceButtonEnabled;
        public boolean mIconified;
        public View mGoButton;
        public View mVoiceButton;
        public OnQueryTextListener mOnQueryChangeListener;
        public CharSequence mOldQueryText;

        public SearchView(Context context) {
            super(context);
        }

        /** Shows the submit button when there is text. */
        public abstract void updateSubmitButton(boolean hasText);

        /** Refreshes the close button. */
        public abstract void updateCloseButton();

        /** Refreshes the submit area. */
        public abstract void updateSubmitArea();

        public void setQuery(CharSequence query) {
            setQuery(query, false);
        }
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        final SearchView searchView = this.view;
        final boolean empty = TextUtils.isEmpty(searchView.mUserQuery = searchView.mSearchSrcTextView.getText());
        searchView.updateSubmitButton(!empty);
        final boolean buttonEnabled = searchView.mVoiceButtonEnabled;
        int visibility = 8;
        // mVoiceButton is shown only when mVoiceButtonEnabled is set, mIconified is not, and the
        // text is empty. In that case mGoButton is hidden; otherwise mVoiceButton is GONE.
        if (buttonEnabled && !searchView.mIconified && empty) {
            searchView.mGoButton.setVisibility(8);
            visibility = 0;
        }
        searchView.mVoiceButton.setVisibility(visibility);
        searchView.updateCloseButton();
        searchView.updateSubmitArea();
        // The listener runs only when the text differs from the value last stored in
        // mOldQueryText. Any listener other than SearchHolidayActivity makes the cast throw.
        if (searchView.mOnQueryChangeListener != null && !TextUtils.equals(s, searchView.mOldQueryText)) {
            final Object queryListener = searchView.mOnQueryChangeListener;
            final String string = s.toString();
            final SearchHolidayActivity searchHolidayActivity = (SearchHolidayActivity)queryListener;
            searchHolidayActivity.getClass();
            Intrinsics.checkNotNullParameter(string, "newText");
            // Text with a leading space is not searched. Instead it is trimmed and passed
            // to setQuery, so "  rome " becomes "rome".
            if (StringUtils.startsWith(string, " ", false)) {
                final SearchHolidayBinding binding = searchHolidayActivity.binding;
                Intrinsics.checkNotNull(binding);
                // trim leading and trailing whitespace
                int startIndex = 0;
                int endIndex = string.length() - 1;
                boolean startFound = false;
                while (startIndex <= endIndex) {
                    // Any character with a code of 32 or less counts as whitespace, so
                    // tabs and newlines are trimmed too. An all-space string leaves
                    // startIndex past endIndex and yields an empty result.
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
                // endIndex + 1 is needed because the end of subSequence is exclusive. For
                // " ab ", start is 1 and end is 2, which gives "ab".
                final String trimmed = string.subSequence(startIndex, endIndex + 1).toString();
                ((SearchView) binding.searchView).setQuery(trimmed);
            }
            else {
                searchHolidayActivity.searchHolidays(string);
            }
        }
        // The text is stored only after the listener call, so the comparison above always
        // sees the previous text.
        searchView.mOldQueryText = s.toString();
    }
}
