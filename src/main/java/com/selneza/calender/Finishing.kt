package com.selneza.calender

/** A job state that is finishing: its nodes are in its list, and a node can detach itself. */
interface Finishing {
    fun getList(): NodeList?

    fun detachNode()
}
