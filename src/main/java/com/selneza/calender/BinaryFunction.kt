package com.selneza.calender

/** A function of two arguments. */
typealias BinaryFunction<P1, P2, R> = (P1, P2) -> R
