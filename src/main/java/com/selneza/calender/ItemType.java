package com.selneza.calender;

/** The kind of item that a {@link FactoryProvider} gives a {@link ViewFactory} for. */
public interface ItemType {
}
