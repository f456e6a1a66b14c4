/*
 * Shows language rows with a single radio selection. `selectedPosition` is shared between binding
 * and the click handler. A click stores the row's position and rebinds every row, so only the
 * matching row stays checked.
 */
package com.selneza.calender

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.selneza.calender.model.LanguageModel

class LanguageAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var  languages =  ArrayList<LanguageModel>()
    @JvmField var  selectedPosition = 0

    override fun getItemCount(): Int {
        return languages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LanguageViewHolder

        viewHolder.titleView.text = languages[position].langCode
        // The result is the code, two spaces, the language code in parentheses, and a trailing
        // space.
        viewHolder.subtitleView.text = "${languages[position].langCode}  (${languages[position].languageCode}) "
        // A null `langFlag` throws here, so every model needs a flag resource.
        viewHolder.iconView.setImageResource(languages[position].langFlag!!)


        if (selectedPosition == position) {
            viewHolder.selectRadio.isChecked = true
        } else {
            viewHolder.selectRadio.isChecked = false
        }
        viewHolder.itemLayout.setOnClickListener {

            // The position is captured at bind time; the full refresh then unchecks the previously
            // selected row.
            selectedPosition = position
            notifyDataSetChanged()


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_language_change, parent, false)
        return   LanguageViewHolder(itemView).apply {
            titleView = itemView.findViewById(R.id.tvLangName)

            subtitleView = itemView.findViewById(R.id.tvLangCode)
            itemLayout = itemView.findViewById(R.id.rel_click)

            iconView = itemView.findViewById(R.id.ivFlag)
            selectRadio = itemView.findViewById<RadioButton>(R.id.radioSelect)
        }

    }



}
