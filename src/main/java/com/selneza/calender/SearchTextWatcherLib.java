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
 * The default kind of SearchTextWatcher as decompiled: AppCompat SearchView's private query watcher
 * (obfuscated members) with SearchHolidayActivity's onQueryTextChange inlined, moved here
 * verbatim; held back from the build. SearchTextWatcher's default kind keeps the app part.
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
        public CharSequence OoooO0O;
        public EditText OooOO0O;
        public boolean OoooO00;
        public boolean Oooo0O0;
        public View OooOOOo;
        public View OooOOo;
        public OnQueryTextListener Oooo000;
        public CharSequence OoooO0;

        public SearchView(Context context) {
            super(context);
        }

        /** Shows the submit button when there is text. */
        public abstract void OooOOo0(boolean hasText);

        /** Refreshes the close button. */
        public abstract void OooOOO0();

        /** Refreshes the submit area. */
        public abstract void OooOOOo();

        public void OooOO0o(CharSequence query) {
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
        switch (0) {
            default: {
                final SearchView searchView = (SearchView)this.view;
                final boolean empty = TextUtils.isEmpty(searchView.OoooO0O = searchView.OooOO0O.getText());
                searchView.OooOOo0(empty ^ true);
                final boolean buttonEnabled = searchView.OoooO00;
                int visibility = 8;
                // OooOOo is shown only when OoooO00 is set, Oooo0O0 is not, and the text is empty.
                // In that case OooOOOo is hidden; otherwise OooOOo is GONE.
                if (buttonEnabled && !searchView.Oooo0O0 && empty) {
                    searchView.OooOOOo.setVisibility(8);
                    visibility = 0;
                }
                searchView.OooOOo.setVisibility(visibility);
                searchView.OooOOO0();
                searchView.OooOOOo();
                // The listener runs only when the text differs from the value last stored in
                // OoooO0. Any listener other than SearchHolidayActivity makes the cast throw.
                if (searchView.Oooo000 != null && !TextUtils.equals(s, searchView.OoooO0)) {
                    final Object queryListener = searchView.Oooo000;
                    final String string = s.toString();
                    final SearchHolidayActivity searchHolidayActivity = (SearchHolidayActivity)queryListener;
                    searchHolidayActivity.getClass();
                    Intrinsics.checkNotNullParameter(string, "newText");
                    // Text with a leading space is not searched. Instead it is trimmed and passed
                    // to OooOO0o, so "  rome " becomes "rome".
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
                        ((SearchView) binding.searchView).OooOO0o(trimmed);
                    }
                    else {
                        searchHolidayActivity.searchHolidays(string);
                    }
                }
                // The text is stored only after the listener call, so the comparison above always
                // sees the previous text.
                searchView.OoooO0 = s.toString();
                return;
            }
        }
    }
}
