/*
 * Wraps a preference name so that it compares, hashes and prints as that name alone.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
/** The key of a stored preference: its name. */
public final class PreferenceKey {
    public final String value;

    public PreferenceKey(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof PreferenceKey) {
            // Equal only to another PreferenceKey with an equal name; areEqual also treats two
            // null names as equal.
            return Intrinsics.areEqual(this.value, ((PreferenceKey) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
