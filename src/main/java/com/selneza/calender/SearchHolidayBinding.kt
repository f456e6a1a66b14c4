package com.selneza.calender

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

/** The views of the event search screen. */
class SearchHolidayBinding(
    @JvmField val searchView: SearchView,
    @JvmField val rvSearch: RecyclerView
)
