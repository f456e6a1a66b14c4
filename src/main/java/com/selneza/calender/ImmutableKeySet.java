/*
 * Read-only key set backed by a map and an array list: membership asks the map, while iteration
 * and copying use the list.
 */
package com.selneza.calender;

public final class ImmutableKeySet extends ImmutableSetBase {
    public final transient ImmutableMapBase map;
    public final transient ArrayBackedList list;

    public ImmutableKeySet(ImmutableMapBase map, ArrayBackedList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        return this.list.copyInto(objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns non-null for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final ImmutableListBase asList() {
        throw null;
    }

    @Override
    public final ReadOnlyListIterator iterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        // Size comes from the map cast to RegularMap; another map type throws ClassCastException.
        return ((RegularMap) this.map).size;
    }
}
