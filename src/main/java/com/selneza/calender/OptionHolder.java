/*
 * Pairs a RadioHolder with an int kind, both fixed at construction.
 */
package com.selneza.calender;

public final class OptionHolder {
    public final int kind;
    public final RadioHolder option;

    public OptionHolder(final RadioHolder option, final int i) {
        this.kind = i;
        this.option = option;
    }
}
