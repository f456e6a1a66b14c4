package com.selneza.calender

/** Marks the node that follows a deleted [LockFreeNode]; ref is that following node. */
class Removed(@JvmField val ref: LockFreeNode)
