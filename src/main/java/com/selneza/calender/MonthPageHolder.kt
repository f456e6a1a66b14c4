/*
 * Wraps one month page view; a null view throws at construction.
 */
package com.selneza.calender

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MonthPageHolder(val containerView: View?) : RecyclerView.ViewHolder(containerView!!)
