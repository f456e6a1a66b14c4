/*
 * Serializable RandomSource whose three methods all forward to the shared
 * RandomSource.defaultSource, so every instance draws from that one generator.
 */
package com.selneza.calender;

import java.io.Serializable;

public final class DefaultRandomSource extends RandomSource implements Serializable
{
    @Override
    public int nextIntBounded(final int n) {
        return RandomSource.defaultSource.nextIntBounded(n);
    }
    
    @Override
    public int nextInt() {
        return RandomSource.defaultSource.nextInt();
    }
    
    @Override
    public int nextIntRange(final int n, final int n2) {
        return RandomSource.defaultSource.nextIntRange(n, n2);
    }
}
