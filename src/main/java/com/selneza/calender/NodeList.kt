package com.selneza.calender

/** The list of nodes of a job state. */
class NodeList : LockFreeNode()
