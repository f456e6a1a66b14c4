/*
 * Holds one ArrayList, created with the holder and never replaced.
 */
package com.selneza.calender;

import java.util.ArrayList;

public final class ArrayListHolder {
    public final ArrayList items = new ArrayList();
}
