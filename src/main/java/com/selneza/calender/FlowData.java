package com.selneza.calender;

/** The data a {@link SessionDataFlow} holds. */
public interface FlowData {
}
