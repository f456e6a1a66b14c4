/*
 * Holds one search result row: the holder wraps the row's root layout, and its binding gives
 * direct access to the row's child views without lookups.
 */
package com.selneza.calender

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/** A row of search_list_item. */
class SearchItemViewHolder(root: ConstraintLayout) : RecyclerView.ViewHolder(root) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemViewBindings
}

class ItemViewBindings(
    val root: ConstraintLayout,
    val llview: LinearLayout,
    val textHeader: AppCompatTextView,
    val tvMonth: AppCompatTextView,
    val tvtime: AppCompatTextView,
    val tvtime1: AppCompatTextView,
    val tvtime2: TextView,
    val tvtimeDash: TextView,
    val tvtitle: TextView,
    val viewLine: View
)
