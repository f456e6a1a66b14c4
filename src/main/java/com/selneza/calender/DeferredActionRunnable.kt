/*
 * Runs a UI action queued for later, chosen by a type code, using an index and an untyped payload
 * that must match the type. Type 0 toggles one country in CountryAdapter and keeps the saved
 * holiday list from PrefClass in step, allowing at most five selected countries. Type 1 moves the
 * language selection, type 2 scrolls a grid and type 3 reports a font failure using the index as
 * the reason. Any other type does nothing.
 */
package com.selneza.calender

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selneza.calender.utils.PrefClass
import com.selneza.calender.activity.HolidayCountryActivity

/**
 * The action depends on type: 0 expects CountryAdapter, 1 LanguageAdapter, 2 RecyclerView, 3
 * FontRetrievalCallback.
 */
class DeferredActionRunnable(
    private val index: Int,
    private val type: Int,
    private val payload: Any
) : Runnable {
    override fun run() {
        if (type == 0) {

            val owner = payload as CountryAdapter

            try {
                val country = owner.filteredList[index]
                // Counts the selected entries across the whole countryList, not just the filtered
                // view, so the cap applies to all countries.
                var count = 0

                val selectedCountries = owner.countryList
                if (selectedCountries.isNotEmpty()) {
                    val iterator = selectedCountries.iterator()
                    while (iterator.hasNext()) {
                        val listed = iterator.next()
                        // Incrementing past Int.MAX_VALUE would go negative, so a negative count
                        // is treated as overflow.
                        if (listed.isSelect && ++count < 0) {
                            throw ArithmeticException("Count overflow has happened.")
                        }
                    }
                }

                var countryName: String
                // An already selected country is always deselected, regardless of the cap.
                if (country.isSelect == true) {
                    country.isSelect = false
                    owner.notifyItemChanged(index)
                    val activity = owner.activity as HolidayCountryActivity

                    countryName = country.strCountryName
                    try {
                        val selectedHolidayCountryList = PrefClass.getSelectHolidayList(activity)

                        // Drop every saved entry with the same country name, compacting in place
                        var writeIndex = 0
                        // For example, with saved [A, B, a] and countryName "a", the
                        // case-insensitive match skips A and a and moves B to index 0, giving
                        // writeIndex 1.
                        val lastIndex = selectedHolidayCountryList.size - 1
                        if (lastIndex >= 0) {
                            var readIndex = 0
                            while (true) {
                                val item = selectedHolidayCountryList[readIndex]
                                if (!item.strCountryName.equals(countryName, true)) {
                                    if (writeIndex != readIndex) {
                                        selectedHolidayCountryList[writeIndex] = item
                                    }
                                    writeIndex++
                                }
                                if (readIndex == lastIndex) break
                                readIndex++
                            }
                        }
                        if (writeIndex < selectedHolidayCountryList.size && writeIndex <= selectedHolidayCountryList.lastIndex) {
                            // Removing from the end down to writeIndex avoids shifting elements
                            // during removal, so [B, B, a] becomes [B].
                            for (i in selectedHolidayCountryList.lastIndex downTo writeIndex) {
                                selectedHolidayCountryList.removeAt(i)
                            }
                        }

                        PrefClass.setSelectHolidayList(activity, selectedHolidayCountryList)
                        // Returning here skips the cap check below, which applies only to new
                        // selections.
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }

                // The count is taken before this selection, so a count of 4 lets a fifth country
                // in, while a count of 5 falls through to the toast.
                if (count < 5) {
                    country.isSelect = true
                    owner.notifyItemChanged(index)
                    val activity = owner.activity as HolidayCountryActivity
                    try {
                        val selectedHolidayCountryList = PrefClass.getSelectHolidayList(activity)
                        // The contains check stops a country already in the saved list from being
                        // added twice.
                        if (!selectedHolidayCountryList.contains(country)) {
                            selectedHolidayCountryList.add(country)
                            PrefClass.setSelectHolidayList(activity, selectedHolidayCountryList)
                        }
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }
                }

                val context = owner.context
                val string = context.resources.getString(R.string.msg_toast_max_5_countries)
                AppUtils2.showToast(context, string)
                // The row is redrawn even though its state is unchanged, so its view shows the
                // unselected state again.
                owner.notifyItemChanged(index)
                return

            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

        } else if (type == 1) {
            val adapter = payload as LanguageAdapter
            adapter.selectedPosition = index
            // Redrawing every row also clears the highlight on the previously selected position.
            adapter.notifyDataSetChanged()
        } else if (type == 2) {
            val recyclerView = payload as RecyclerView
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            // Places the item at index 10 pixels below the top of the grid.
            layoutManager.scrollToPositionWithOffset(index, 10)
        } else if (type == 3) {
            (payload as ResourcesCompat.FontCallback).onFontRetrievalFailed(index)
        }
    }
}
