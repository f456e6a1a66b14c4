package com.selneza.calender;

/** Collects the values a flow emits. */
public interface FoldOperation {
}
