package com.selneza.calender;

/**
 * The two values PrimaryValueReader and SecondaryValueReader read, as their owner last set them;
 * nothing is cached apart from them.
 */
final class ValueSource {
    static volatile int primary;
    static volatile int secondary;

    private ValueSource() {
    }

    static int primaryValue() {
        return primary;
    }

    static int secondaryValue() {
        return secondary;
    }
}
