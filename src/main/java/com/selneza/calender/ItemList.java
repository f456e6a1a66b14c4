/*
 * Holds one List of items in a final field, stored as given.
 */
package com.selneza.calender;

import java.util.List;

public final class ItemList {
    public final List items;

    public ItemList(List items) {
        this.items = items;
    }
}
