package com.selneza.calender

/** The ranges of input between the matches that getNextMatch finds (index and length of each). */
class MatchRangeSequence(val input: CharSequence, val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = MatchRangeIterator(this)
}
