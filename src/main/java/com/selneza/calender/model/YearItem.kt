/*
 * Pairs a fixed year with a mutable selection flag that starts unselected.
 */
package com.selneza.calender.model

data class YearItem(val year: Int, var isSelected: Boolean = false)
