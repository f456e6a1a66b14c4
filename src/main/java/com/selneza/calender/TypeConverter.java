/*
 * Converts Calendar, Date, Long, String and partial or instant objects into epoch millis, calendar
 * systems and field-value arrays. Each shared instance handles one source type. Every overridden
 * method switches on that type code and hands any case it does not handle to ConverterBase. The
 * nested types model calendar systems, their fields and bounds, and an ISO date-time parser built
 * on java.time.
 */
package com.selneza.calender;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Each instance handles one source type, chosen by type: 0 Calendar, 1 Date, 2 Long, 3 null, 4
 * InstantHolder, 5 ReadablePartial, 6 String. Any case not handled here defers to ConverterBase.
 */
public final class TypeConverter extends ConverterBase implements ValueConverter {
    /**
     * One shared instance per type code; the code given here selects the branch taken in every
     * switch below.
     */
    public static final TypeConverter calendarType = new TypeConverter(0);
    public static final TypeConverter dateType = new TypeConverter(1);
    public static final TypeConverter longType = new TypeConverter(2);
    public static final TypeConverter nullType = new TypeConverter(3);
    public static final TypeConverter holderType = new TypeConverter(4);
    public static final TypeConverter customType = new TypeConverter(5);
    public static final TypeConverter stringType = new TypeConverter(6);

    public final int type;

    public TypeConverter(int type) {
        super(5);
        this.type = type;
    }

    @Override
    public CalendarSystem toDateTime(Object value) {
        switch (type) {
            case 0: {
                Calendar cal = (Calendar) value;
                FieldContext zone;
                // If FieldContext rejects the Calendar's time zone, the default zone is used
                // instead of failing.
                try {
                    zone = FieldContext.forTimeZone(cal.getTimeZone());
                } catch (IllegalArgumentException e) {
                    zone = FieldContext.getDefault();
                }
                AssembledCalendarSystem chronology;
                // Matched by the suffix of the class name, so any class whose name ends in
                // .BuddhistCalendar takes this branch, whatever its package.
                if (cal.getClass().getName().endsWith(".BuddhistCalendar")) {
                    chronology = BuddhistCalendarSystem.getInstance(zone);
                } else if (cal instanceof GregorianCalendar) {
                    // The GregorianCalendar change instant decides the system: Long.MIN_VALUE
                    // means Gregorian for all time, Long.MAX_VALUE means Julian for all time, and
                    // any other value means a cutover at that instant.
                    long millis = ((GregorianCalendar) cal).getGregorianChange().getTime();
                    if (millis == Long.MIN_VALUE) {
                        // Every calendar system built in this method uses a minimum of 4 days in
                        // the first week.
                        chronology = GregorianCalendarSystem.getInstance(zone, 4);
                    } else if (millis == Long.MAX_VALUE) {
                        chronology = JulianCalendarSystem.getInstance(zone, 4);
                    } else {
                        // When the change instant equals DEFAULT_CUTOVER, null is passed and the
                        // constructor puts DEFAULT_CUTOVER back in, so both paths give the same
                        // cutover.
                        chronology = CutoverCalendarSystem.getInstance(zone,
                                millis == CutoverCalendarSystem.DEFAULT_CUTOVER.millis ? null : new TimeInstant(millis), 4);
                    }
                } else {
                    // Any other Calendar subclass maps to ISO in the Calendar's zone.
                    chronology = IsoCalendarSystem.getInstance(zone);
                }
                return chronology;
            }
            case 4: {
                // If the holder reports no calendar system, ISO in the default zone is returned.
                CalendarSystem calendarSystem = ((InstantHolder) value).getCalendarSystem();
                AtomicReference atomicReference = TimeUtils.sharedReference;
                return calendarSystem == null ? IsoCalendarSystem.getDefaultInstance() : calendarSystem;
            }
            case 5: {
                // Same null fallback as for holders: ISO in the default zone.
                CalendarSystem calendarSystem = ((ReadablePartial) value).getCalendarSystem();
                AtomicReference atomicReference = TimeUtils.sharedReference;
                return calendarSystem == null ? IsoCalendarSystem.getDefaultInstance() : calendarSystem;
            }
            // Type codes 1, 2, 3 and 6 reach ConverterBase here.
            default:
                return super.toDateTime(value);
        }
    }

    @Override
    public final Class getTypeClass() {
        switch (type) {
            case 0:
                return Calendar.class;
            case 1:
                return Date.class;
            case 2:
                return Long.class;
            case 3:
                // Type 3 reports null as its class, which matches its role for null source values.
                return null;
            case 4:
                return InstantHolder.class;
            case 5:
                return ReadablePartial.class;
            default:
                // Type 6, and any code outside 0 to 5, reports String.
                return String.class;
        }
    }

    @Override
    public int[] getPartialValues(CalendarDate partial, Object value, CalendarSystem calendarSystem, DateFormatter formatter) {
        switch (type) {
            case 6: {
                // When the formatter has its own zone, it replaces the calendar system's zone
                // before the text is parsed.
                ZoneInfo zone = formatter.zone;
                if (zone != null) {
                    calendarSystem = calendarSystem.withZone(zone);
                }
                // The text is parsed once to epoch millis, and each field value is then read from
                // that single instant.
                long millis = formatter.withCalendarSystem(calendarSystem).parseMillis((String) value);
                BaseCalendarSystem baseCalendarSystem = (BaseCalendarSystem) calendarSystem;
                // Only the first three fields of partial are filled, so it must have at least
                // three. calendarSystem must be a BaseCalendarSystem or the cast fails.
                int[] values = new int[3];
                for (int i = 0; i < 3; i++) {
                    values[i] = partial.getFieldType(i).getField(baseCalendarSystem).get(millis);
                }
                return values;
            }
            default:
                return super.getPartialValues(partial, value, calendarSystem, formatter);
        }
    }

    @Override
    public long toMillis(Object object, CalendarSystem calendarSystem) {
        switch (type) {
            case 0:
                // Types 0, 1, 2 and 4 read the instant straight from the object and ignore the
                // calendarSystem argument.
                return ((Calendar) object).getTime().getTime();
            case 1:
                return ((Date) object).getTime();
            case 2:
                return ((Long) object).longValue();
            case 4:
                return ((InstantHolder) object).getMillis();
            case 6:
                // The shared parser has no zone, so the text is read in the zone of an
                // AssembledCalendarSystem; a null or other calendar system falls back to the
                // default zone.
                return DateFormats.PARSER.withCalendarSystem(calendarSystem).parseMillis((String) object);
            default:
                return super.toMillis(object, calendarSystem);
        }
    }

    @Override
    public int[] validate(CalendarDate partial, Object obj, CalendarSystem calendarSystem) {
        switch (type) {
            case 5:
                ReadablePartial readablePartial = (ReadablePartial) obj;

                // Reads the values of partial's first three field types from the source partial,
                // so partial must have at least three fields.
                int[] values = new int[3];
                for (int i = 0; i < 3; i++) {
                    values[i] = readablePartial.get(partial.getFieldType(i));
                }
                // First check each value against the field's absolute bounds
                for (int index = 0; index < 3; index++) {
                    int fieldValue = values[index];
                    CalendarField dateTimeField = partial.getField(index, partial.getCalendarSystem());
                    if (fieldValue < dateTimeField.getMinimumValue()) {
                        // Only the bound that was broken is given; the other bound is null, so the
                        // message leaves it out.
                        throw new FieldRangeException(dateTimeField.getFieldType(), Integer.valueOf(fieldValue),
                                Integer.valueOf(dateTimeField.getMinimumValue()), (Number) null);
                    } else if (fieldValue > dateTimeField.getMaximumValue()) {
                        throw new FieldRangeException(dateTimeField.getFieldType(), Integer.valueOf(fieldValue),
                                (Number) null, Integer.valueOf(dateTimeField.getMaximumValue()));
                    }
                }
                // Then check them against the bounds that depend on the other values
                for (int index = 0; index < 3; index++) {
                    int fieldValue = values[index];
                    CalendarField dateTimeField = partial.getField(index, partial.getCalendarSystem());
                    // These bounds are computed from the whole values array, so a value that
                    // passed its absolute bounds can still fail here once the other fields are
                    // taken into account.
                    if (fieldValue < dateTimeField.getMinimumValueFor(partial, values)) {
                        throw new FieldRangeException(dateTimeField.getFieldType(), Integer.valueOf(fieldValue),
                                Integer.valueOf(dateTimeField.getMinimumValueFor(partial, values)),
                                (Number) null);
                    } else if (fieldValue > dateTimeField.getMaximumValueFor(partial, values)) {
                        throw new FieldRangeException(dateTimeField.getFieldType(), Integer.valueOf(fieldValue),
                                (Number) null,
                                Integer.valueOf(dateTimeField.getMaximumValueFor(partial, values)));
                    }
                }
                // Returned unchanged once both passes succeed.
                return values;
            default:
                return super.validate(partial, obj, calendarSystem);
        }
    }

    /** A partial: field values without an instant, read through its calendar system. */
    public interface CalendarDate {
        FieldType getFieldType(int index);

        CalendarField getField(int index, CalendarSystem calendarSystem);

        CalendarSystem getCalendarSystem();
    }

    /** A type of field (year, month...): finds its field in a calendar system. */
    public interface FieldType {
        InstantField getField(BaseCalendarSystem calendarSystem);
    }

    /**
     * Reads one field's value from an epoch-millis instant.
     */
    public interface InstantField {
        int get(long instant);
    }

    /** A field of a partial, with its bounds. */
    public interface CalendarField {
        FieldType getFieldType();

        int getMinimumValue();

        int getMaximumValue();

        int getMinimumValueFor(CalendarDate partial, int[] values);

        int getMaximumValueFor(CalendarDate partial, int[] values);
    }

    /**
     * Source objects for type 5: a calendar system plus one value per field type.
     */
    public interface ReadablePartial {
        CalendarSystem getCalendarSystem();

        int get(FieldType type);
    }

    /**
     * Source objects for type 4: an instant in millis and its calendar system.
     */
    public interface InstantHolder {
        CalendarSystem getCalendarSystem();

        long getMillis();
    }

    /** A field value outside its bounds; a null bound is not checked. */
    public static final class FieldRangeException extends IllegalArgumentException {
        /**
         * For example, value 13 with only an upper bound of 12 gives "Value 13 for <type> must not
         * be larger than 12".
         */
        public FieldRangeException(FieldType type, Number value, Number lowerBound, Number upperBound) {
            super("Value " + value + " for " + type + " must"
                    + (lowerBound != null ? " not be smaller than " + lowerBound : "")
                    + (upperBound != null ? " not be larger than " + upperBound : ""));
        }
    }

    public interface ZoneInfo extends FieldContext {}

    /** A calendar system in a time zone. */
    public abstract static class CalendarSystem {
        /**
         * Returns this system moved to another zone; the implementations shown build a new
         * instance and keep all other settings.
         */
        public abstract CalendarSystem withZone(FieldContext zone);
    }

    public abstract static class BaseCalendarSystem extends CalendarSystem {}

    /** A calendar system by name, in a zone, with the minimum days of the first week. */
    public static class AssembledCalendarSystem extends BaseCalendarSystem {
        public final String calendar;
        public final FieldContext zone;
        public final int minDaysInFirstWeek;

        public AssembledCalendarSystem(String calendar, FieldContext zone, int minDaysInFirstWeek) {
            this.calendar = calendar;
            this.zone = zone;
            this.minDaysInFirstWeek = minDaysInFirstWeek;
        }

        @Override
        public CalendarSystem withZone(FieldContext zone) {
            // Builds a new instance rather than changing this one, since all fields are final.
            return new AssembledCalendarSystem(calendar, zone, minDaysInFirstWeek);
        }
    }

    /**
     * These factories build a new AssembledCalendarSystem on every call and cache nothing.
     */
    private static final class BuddhistCalendarSystem {
        static AssembledCalendarSystem getInstance(FieldContext zone) {
            return new AssembledCalendarSystem("Buddhist", zone, 4);
        }
    }

    private static final class JulianCalendarSystem {
        static AssembledCalendarSystem getInstance(FieldContext zone, int minDaysInFirstWeek) {
            return new AssembledCalendarSystem("Julian", zone, minDaysInFirstWeek);
        }
    }

    private static final class GregorianCalendarSystem {
        static AssembledCalendarSystem getInstance(FieldContext zone, int minDaysInFirstWeek) {
            return new AssembledCalendarSystem("Gregorian", zone, minDaysInFirstWeek);
        }
    }

    /** Julian before the cutover instant, Gregorian from it on (default 1582-10-15). */
    public static final class CutoverCalendarSystem extends AssembledCalendarSystem {
        static final TimeInstant DEFAULT_CUTOVER = new TimeInstant(-12219292800000L);
        public final TimeInstant cutover;

        private CutoverCalendarSystem(FieldContext zone, TimeInstant cutover, int minDaysInFirstWeek) {
            super("GJ", zone, minDaysInFirstWeek);
            // A null cutover means the default one.
            this.cutover = cutover == null ? DEFAULT_CUTOVER : cutover;
        }

        static AssembledCalendarSystem getInstance(FieldContext zone, TimeInstant cutover, int minDaysInFirstWeek) {
            return new CutoverCalendarSystem(zone, cutover, minDaysInFirstWeek);
        }

        @Override
        public CalendarSystem withZone(FieldContext zone) {
            // Overridden so that a zone change keeps both the cutover and the subclass; the
            // inherited withZone would drop the cutover.
            return new CutoverCalendarSystem(zone, cutover, minDaysInFirstWeek);
        }
    }

    static final class IsoCalendarSystem {
        static AssembledCalendarSystem getInstance(FieldContext zone) {
            return new AssembledCalendarSystem("ISO", zone, 4);
        }

        /**
         * ISO in FieldContext's default zone; this is the fallback when a holder or partial
         * reports no calendar system.
         */
        static AssembledCalendarSystem getDefaultInstance() {
            return getInstance(FieldContext.getDefault());
        }
    }

    /**
     * Wraps an epoch-millis instant.
     */
    public static final class TimeInstant {
        public final long millis;

        public TimeInstant(long millis) {
            this.millis = millis;
        }
    }

    private static final class TimeUtils {
        static final AtomicReference sharedReference = new AtomicReference();
    }

    /** Parses ISO date-times, in its zone or else its calendar system's zone. */
    public static final class DateFormatter {
        public final ZoneInfo zone;
        public final CalendarSystem calendarSystem;

        public DateFormatter(ZoneInfo zone, CalendarSystem calendarSystem) {
            this.zone = zone;
            this.calendarSystem = calendarSystem;
        }

        public DateFormatter withCalendarSystem(CalendarSystem calendarSystem) {
            return new DateFormatter(zone, calendarSystem);
        }

        public long parseMillis(String text) {
            // Picks the zone in order: the formatter's own zone, then the zone of an
            // AssembledCalendarSystem, then the default.
            FieldContext parseZone = zone != null ? zone
                    : calendarSystem instanceof AssembledCalendarSystem ? ((AssembledCalendarSystem) calendarSystem).zone
                    : FieldContext.getDefault();
            // ISO_DATE_TIME needs a time part, so date-only text throws DateTimeParseException;
            // text with no offset is placed in parseZone.
            java.time.temporal.TemporalAccessor parsed = java.time.format.DateTimeFormatter.ISO_DATE_TIME
                    .withZone(parseZone.getTimeZone().toZoneId()).parse(text);
            return java.time.ZonedDateTime.from(parsed).toInstant().toEpochMilli();
        }
    }

    private static final class DateFormats {
        /**
         * A shared parser with no zone and no calendar system; toMillis gives it a calendar system
         * on each call.
         */
        static final DateFormatter PARSER = new DateFormatter(null, null);
    }
}
