/*
 * Pairs one PrimaryResult with one SecondaryResult in final fields; both nested interfaces declare
 * no methods.
 */
package com.selneza.calender;

public final class ResultPair {
    public final PrimaryResult first;
    public final SecondaryResult second;

    public ResultPair(PrimaryResult first, SecondaryResult second) {
        this.first = first;
        this.second = second;
    }

    /** The two result kinds the pair holds. */
    public interface PrimaryResult {}

    public interface SecondaryResult {}
}
