/*
 * Abstracts random int draws so callers can swap the source. defaultSource forwards each method to
 * Random.Default, which throws when a bound or range is empty.
 */
package com.selneza.calender;

import kotlin.random.Random;

/** Source of random ints; defaultSource draws from kotlin's default generator. */
public abstract class RandomSource {
    public static final RandomSource defaultSource = new RandomSource() {
        @Override
        public int nextIntBounded(int n) {
            return Random.Default.nextInt(n);
        }

        @Override
        public int nextInt() {
            return Random.Default.nextInt();
        }

        @Override
        public int nextIntRange(int n, int n2) {
            // Draws from n inclusive up to n2 exclusive.
            return Random.Default.nextInt(n, n2);
        }
    };

    public abstract int nextIntBounded(int n);

    public abstract int nextInt();

    public abstract int nextIntRange(int n, int n2);
}
