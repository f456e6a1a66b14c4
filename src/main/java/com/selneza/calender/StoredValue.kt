package com.selneza.calender

/** A value read from a store, with its hash at read time. */
class StoredValue(val value: Any?, val storedHash: Int) : DataState()
