/*
 * Reshapes nested pre-scroll so that the activity held in appBarTracking, cast to MainActivity,
 * can hold the list still or snap it to an anchor item. Its flags are read on every touch and
 * scroll, so it and a LinearLayoutManager must be set before events arrive. Any distance written
 * to consumed[1] is taken out of dy, and the list scrolls only by the rest.
 */
package com.selneza.calender.customview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selneza.calender.AppBarTracking
import com.selneza.calender.activity.MainActivity

class CustomRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs, 0) {
    @JvmField
    var appBarTracking: AppBarTracking? = null
    @JvmField
    var anchorView: View? = null
    @JvmField
    var layoutManager: LinearLayoutManager? = null

    override fun setLayoutManager(layout: RecyclerView.LayoutManager?) {
        super.setLayoutManager(layout)
        // Any other layout manager, or null, makes this cast throw.
        layoutManager = getLayoutManager() as LinearLayoutManager
    }

    fun setAppBarTracking(appBarTracking: AppBarTracking) {
        this.appBarTracking = appBarTracking
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        if (motionEvent!!.action != MotionEvent.ACTION_MOVE && (appBarTracking!! as MainActivity).isInitialViewState) {
            layoutManager!!.findFirstVisibleItemPosition()
        }
        return super.dispatchTouchEvent(motionEvent)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        // type 1 is a non-touch (fling) scroll, type 0 a touch scroll
        if (type == ViewCompat.TYPE_NON_TOUCH && (appBarTracking!! as MainActivity).isAnchorEnabled) {
            if (isNestedScrollingEnabled) {
                if (dy <= 0) {
                    // Claims just enough that the remaining scroll puts the anchor's top at
                    // scrollOffset. With dy -30, top -50 and offset 20, consumed is 40, so the
                    // list moves by -70 and the top goes from -50 to 20.
                    anchorView = layoutManager!!.findViewByPosition((appBarTracking!! as MainActivity).anchorPosition)
                    if (anchorView != null) {
                        consumed!![1] =
                            dy - anchorView!!.top + MainActivity.scrollOffset
                    }
                    return true
                } else if ((appBarTracking!! as MainActivity).isInitialViewState) {
                    consumed!![1] = dy
                    return true
                }
            }
        }
        // Upward touch drags in the initial state are consumed whole, so the list stays put.
        if (dy < 0 && type == ViewCompat.TYPE_TOUCH && (appBarTracking!! as MainActivity).isInitialViewState) {
            consumed!![1] = dy
            return true
        }
        val dispatchNestedPreScroll = super.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
        if (offsetInWindow != null && !isNestedScrollingEnabled && offsetInWindow[1] != 0) {
            offsetInWindow[1] = 0
        }
        return dispatchNestedPreScroll
    }
}
