/*
 * Holds one shared Serializable instance, EMPTY, which has no state.
 */
package com.selneza.calender;

import java.io.Serializable;

public final class EmptySentinel implements Serializable {
    public static final EmptySentinel EMPTY = new EmptySentinel();
}
