/*
 * Carries one boolean that is fixed at construction.
 */
package com.selneza.calender;

public final class Flag {
    public final boolean enabled;

    public Flag(boolean z) {
        this.enabled = z;
    }
}
