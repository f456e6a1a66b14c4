/*
 * Supplies the ViewFactory that handles a given item type.
 */
package com.selneza.calender;

public interface FactoryProvider {
    ViewFactory getFactory(ItemType itemType);
}
