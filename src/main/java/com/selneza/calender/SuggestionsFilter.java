/*
 * Runs a search-suggestion query on the Filter's worker thread and hands the resulting cursor to a
 * suggestions adapter. performFiltering asks the adapter for a cursor only while its SearchView
 * and that view's window are both visible. It wraps the cursor, or an empty result, in
 * FilterResults. publishResults then swaps that cursor into the shared adapter through
 * changeCursor, which closes the cursor it replaces. convertResultToString lets the adapter turn a
 * picked row into text. adapter must be set before any filtering starts and must be a
 * SuggestionsAdapter, since type is 1.
 */
package com.selneza.calender;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
import android.app.SearchableInfo;
import androidx.appcompat.widget.SearchView;

/**
 * The search-suggestions filter of AppCompat's SuggestionsAdapter (type 1): it runs the suggestion
 * query and swaps the resulting cursor into the adapter.
 */
public final class SuggestionsFilter extends Filter {

    /**
     * The only constructor sets this to 1, so each method takes its case-1 branch. Any other value
     * would fall back to Filter's default text or a null result.
     */
    public final int type;
    /**
     * Each method casts this and calls through it without a check, so it must be set to a
     * SuggestionsAdapter first.
     */
    public Object adapter;
    public SuggestionsFilter(){
        type = 1;
    }

    /** A cursor-backed suggestion list (AppCompat's CursorAdapter role). */
    public abstract static class SuggestionSource {
        public Cursor cursor;

        /** Swaps in the new cursor and closes the old one. */
        public void changeCursor(Cursor newCursor) {
            // The old cursor is kept so it can be closed after the field points at the new one.
            // Passing the current cursor again leaves it open. Passing null closes the old one and
            // empties the field.
            Cursor old = cursor;
            cursor = newCursor;
            if (old != null && old != newCursor) {
                old.close();
            }
        }
    }

    /** AppCompat's SearchView suggestions adapter: its view, searchable and suggestion query. */
    public abstract static class SuggestionsAdapter extends SuggestionSource {
        public SearchView searchView;
        public SearchableInfo searchable;

        public abstract CharSequence convertToString(Cursor cursor);

        public abstract Cursor getSuggestions(SearchableInfo searchable, String query);
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        switch (type) {
            case 1:
                // Each result value is a Cursor, and the adapter decides which text it becomes.
                return ((SuggestionsAdapter) ((SuggestionSource) adapter)).convertToString((Cursor) resultValue);
        }
        return super.convertResultToString(resultValue);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        switch (this.type) {
            case 1:
                SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) ((SuggestionSource) this.adapter);
                Cursor cursorRunQueryOnBackgroundThread = null;
                // A null constraint becomes an empty string, so the adapter never gets a null
                // query.
                String str = constraint == null ? "" : constraint.toString();
                // The query runs only while both the view and its window are visible, and
                // otherwise the result is empty.
                if (suggestionsAdapter.searchView.getVisibility() == View.VISIBLE && suggestionsAdapter.searchView.getWindowVisibility() == View.VISIBLE) {
                    try {
                        cursorRunQueryOnBackgroundThread = suggestionsAdapter.getSuggestions(suggestionsAdapter.searchable, str);
                        Cursor cursor = cursorRunQueryOnBackgroundThread;
                        if (cursor != null) {
                            // getCount is called inside the try, so a RuntimeException it raises
                            // is logged and becomes an empty result instead of escaping the
                            // filter.
                            cursor.getCount();
                        }
                    } catch (RuntimeException e) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                        // A failed query ends the same way as a hidden view: no cursor.
                        cursorRunQueryOnBackgroundThread = null;
                    }
                }
                Cursor cursor = cursorRunQueryOnBackgroundThread;
                FilterResults filterResults = new FilterResults();
                // For example, a cursor with 5 rows gives count 5 with the cursor as values. No
                // cursor gives count 0 and null values, which publishResults ignores.
                if (cursor != null) {
                    filterResults.count = cursor.getCount();
                    filterResults.values = cursor;
                } else {
                    filterResults.count = 0;
                    filterResults.values = null;
                }
                return filterResults;
        }
        // Any type other than 1 filters to a null result.
        return null;
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        switch (this.type){
            case 1:
                SuggestionSource suggestionSource = (SuggestionSource) adapter;
                Cursor currentCursor = suggestionSource.cursor;
                Object obj2 = results.values;
                // A null result, or the cursor already shown, changes nothing. An empty or failed
                // query therefore keeps the previous suggestions, and the current cursor is not
                // closed.
                if (obj2 != null && obj2 != currentCursor) {
                    ((SuggestionsAdapter) suggestionSource).changeCursor((Cursor) obj2);
                }
                break;
        }
    }
}
