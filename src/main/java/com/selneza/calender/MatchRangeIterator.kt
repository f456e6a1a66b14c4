/*
 * Walks the text between successive matches found by getNextMatch and yields each gap as an
 * IntRange, like a split that returns index ranges instead of substrings. hasNext and next share
 * nextState, so calcNext computes each range once and next consumes it.
 */
package com.selneza.calender

import java.util.NoSuchElementException

class MatchRangeIterator(val input: MatchRangeSequence) : Iterator<IntRange> {
    var nextState = -1 // -1 for unknown, 0 for done, 1 for continue
    var nextItem: IntRange? = null
    var currentStartIndex = 0.coerceIn(0, input.input.length)
    var nextSearchIndex = currentStartIndex
    fun calcNext() {
        if (nextSearchIndex < 0) {
            nextState = 0
            nextItem = null
        } else {
            if (nextSearchIndex > input.input.length) {
                // Past the end, the remaining tail is the last range; it is empty when the text
                // ends on a match, e.g. length 5 with start 5 gives 5..4.
                nextItem = IntRange(currentStartIndex, input.input.lastIndex)
                nextSearchIndex = -1
            } else {
                val match = input.getNextMatch.invoke(input.input, nextSearchIndex)
                if (match == null) {
                    nextItem = IntRange(currentStartIndex, input.input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    nextItem = currentStartIndex until index
                    currentStartIndex = index + length
                    // A zero-length match moves the search on by one, so an empty match at 3 ends
                    // a range at 3 and searching resumes at 4.
                    nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                }
            }
            nextState = 1
        }
    }

    override fun hasNext(): Boolean {
        if (nextState == -1) calcNext()
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1) calcNext()
        if (nextState == 0) throw NoSuchElementException()
        val result = nextItem as IntRange
        nextItem = null
        nextState = -1
        return result
    }
}
