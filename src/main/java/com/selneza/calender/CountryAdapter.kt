/*
 * Lists countries, each row showing a flag, a name and a check mark. The rows are bound from
 * filteredList, which starts as a copy of countryList, and a click on a row goes to
 * PositionClickListener with the row's position and 0.
 */
package com.selneza.calender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selneza.calender.activity.HolidayCountryActivity
import com.selneza.calender.model.CountryModel

/**
 * The country rows: countryList holds every country, filteredList the ones matching searchText,
 * which the rows show.
 */
class CountryAdapter(
    @JvmField val activity: HolidayCountryActivity,
    @JvmField val countryList: ArrayList<CountryModel>
) : RecyclerView.Adapter<CountryAdapter.CountryHolder>() {

    @JvmField
    val context = activity
    /**
     * The copy shares the CountryModel objects, so a change to isSelect shows in both lists.
     * Adding to or removing from countryList later does not reach the rows.
     */
    @JvmField
    val filteredList = ArrayList(countryList)
    @JvmField
    var searchText = ""

    class CountryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flag: TextView = view.findViewById(R.id.tvFlag)
        val name: TextView = view.findViewById(R.id.tvCountryName)
        val check: ImageView = view.findViewById(R.id.ivCheck)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryHolder {
        return CountryHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_country, parent, false))
    }

    override fun onBindViewHolder(holder: CountryHolder, position: Int) {
        // position is an index into filteredList, and once the list is filtered it can differ from
        // the country's index in countryList.
        val country = filteredList[position]
        holder.flag.text = country.strFlag
        holder.name.text = country.strCountryName
        // The icon follows isSelect only when the row is bound, so the row must be bound again for
        // a changed selection to show.
        holder.check.setImageResource(if (country.isSelect) R.drawable.ic_check_on else R.drawable.ic_check_off)
        // The listener keeps the position it was bound with, which goes stale if rows move without
        // being bound again.
        holder.itemView.setOnClickListener(PositionClickListener(position, 0, this))
    }

    override fun getItemCount(): Int = filteredList.size
}
