package com.selneza.calender;

import java.util.AbstractList;

/** An immutable list. */
public abstract class ImmutableListBase extends AbstractList {
}
