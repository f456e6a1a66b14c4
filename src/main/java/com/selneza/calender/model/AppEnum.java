/*
 * Groups the app's fixed option sets as nested enums: alert lead times, repeat rules, the page an
 * edit was opened from, and event colours. Each enum exposes getEntries, an EnumEntries list built
 * once from values() in declaration order. Ordinals follow the order written here, so reordering
 * constants changes any code that relies on ordinals.
 */
package com.selneza.calender.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class AppEnum {

    public enum AlertBeforeType {
        NO_ALERT,
        AT_TIME_OF_EVENT,
        TEN_MINUTES,
        TWENTY_MINUTES,
        THIRTY_MINUTES,
        ONE_HOUR,
        TWO_HOURS,
        /**
         * Eight alert types, ordinals 0 (NO_ALERT) through 7 (CUSTOM_MINUTES).
         */
        CUSTOM_MINUTES;

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public enum RepeatRuleType {
        DOES_NOT_REPEAT,
        EVERY_DAY,
        EVERY_WEEK,
        EVERY_MONTH,
        /**
         * Five rules, ordinals 0 (DOES_NOT_REPEAT) through 4 (EVERY_YEAR).
         */
        EVERY_YEAR;

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public enum EditPageFromType {
        MAJOR_PAGE,
        EVENT_DETAIL_PAGE;

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    public enum EventColorType {
        DEFAULT,
        LAVENDER,
        SAGE,
        GRAPE,
        FLAMINGO,
        BANANA,
        TANGERINE,
        PEACOCK,
        GRAPHITE,
        BLUEBERRY,
        BASIL,
        TOMATO,
        /**
         * Thirteen colours, so CUSTOM_COLOR, the last constant, has ordinal 12.
         */
        CUSTOM_COLOR;

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    }
}
