/*
 * Backs a message list field with an Object array and a count of used slots. While the list is not
 * mutable, add and remove throw, so callers take mutableCopyWithCapacity and change the copy
 * instead.
 */
package com.selneza.calender;

import java.util.Arrays;

/** An array-backed message list; EMPTY_LIST is frozen and copied before it is changed. */
public final class ProtoArrayList extends AbstractProtoList {
    public static final ProtoArrayList EMPTY_LIST = new ProtoArrayList(new Object[0], 0, false);
    private Object[] array;
    public int count;

    private ProtoArrayList(Object[] array, int count, boolean isMutable) {
        this.array = array;
        this.count = count;
        this.isMutable = isMutable;
    }

    public ProtoArrayList mutableCopyWithCapacity(int capacity) {
        // Math.max keeps every current element even when capacity is smaller than count.
        return new ProtoArrayList(Arrays.copyOf(array, Math.max(capacity, count)), count, true);
    }

    private void ensureIsMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean add(Object element) {
        ensureIsMutable();
        if (count == array.length) {
            // Grows the array to half again plus one, so length 0 becomes 1 and length 4 becomes
            // 7.
            array = Arrays.copyOf(array, count * 3 / 2 + 1);
        }
        array[count++] = element;
        modCount++;
        return true;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + count);
        }
        return array[index];
    }

    @Override
    public Object remove(int index) {
        ensureIsMutable();
        Object removed = get(index);
        System.arraycopy(array, index + 1, array, index, count - index - 1);
        // Clears the vacated last slot so the array keeps no reference to a removed element.
        array[--count] = null;
        modCount++;
        return removed;
    }

    @Override
    public int size() {
        return count;
    }
}
