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
    public ZoneRef toDateTime(Object value) {
        switch (type) {
            case 0: {
                Calendar cal = (Calendar) value;
                FieldContext zone;
                try {
                    zone = FieldContext.forTimeZone(cal.getTimeZone());
                } catch (IllegalArgumentException e) {
                    zone = FieldContext.getDefault();
                }
                AssembledZoneRef chronology;
                // This is tested by class name, and before the GregorianCalendar branch, so such a
                // calendar gets the Buddhist chronology even when it is a GregorianCalendar
                // subclass.
                if (cal.getClass().getName().endsWith(".BuddhistCalendar")) {
                    chronology = BuddhistZoneRef.getInstance(zone);
                } else if (cal instanceof GregorianCalendar) {
                    long millis = ((GregorianCalendar) cal).getGregorianChange().getTime();
                    if (millis == Long.MIN_VALUE) {
                        chronology = GregorianZoneRef.getInstance(zone, 4);
                    } else if (millis == Long.MAX_VALUE) {
                        chronology = JulianZoneRef.getInstance(zone, 4);
                    } else {
                        // The default cutover is passed as null. Any other cutover instant is
                        // wrapped in a TimeInstant.
                        chronology = CutoverZoneRef.getInstance(zone,
                                millis == CutoverZoneRef.DEFAULT_CUTOVER.millis ? null : new TimeInstant(millis), 4);
                    }
                } else {
                    chronology = IsoZoneRef.getInstance(zone);
                }
                return chronology;
            }
            case 4: {
                ZoneRef zoneRef = ((InstantHolder) value).getZoneRef();
                AtomicReference atomicReference = TimeUtils.sharedReference;
                // A holder with no zone reference gets the default ISO instance, so this never
                // returns null.
                return zoneRef == null ? IsoZoneRef.getDefaultInstance() : zoneRef;
            }
            case 5: {
                ZoneRef zoneRef = ((ReadablePartial) value).getZoneRef();
                AtomicReference atomicReference = TimeUtils.sharedReference;
                return zoneRef == null ? IsoZoneRef.getDefaultInstance() : zoneRef;
            }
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
                return null;
            case 4:
                return InstantHolder.class;
            case 5:
                return ReadablePartial.class;
            default:
                return String.class;
        }
    }

    @Override
    public int[] getPartialValues(CalendarDate partial, Object value, ZoneRef zoneRef, DateFormatter formatter) {
        switch (type) {
            case 6: {
                ZoneInfo zone = formatter.zone;
                // A zone set on the formatter overrides the caller's zone before parsing.
                if (zone != null) {
                    zoneRef = zoneRef.withZone(zone);
                }
                long millis = formatter.withZoneRef(zoneRef).parseMillis((String) value);
                BaseZoneRef baseZoneRef = (BaseZoneRef) zoneRef;
                // Only the first three fields of partial are filled, so it must have at least
                // three. zoneRef must be a BaseZoneRef or the cast fails.
                int[] values = new int[3];
                for (int i = 0; i < 3; i++) {
                    values[i] = partial.getFieldType(i).getField(baseZoneRef).get(millis);
                }
                return values;
            }
            default:
                return super.getPartialValues(partial, value, zoneRef, formatter);
        }
    }

    @Override
    public long toMillis(Object object, ZoneRef zoneRef) {
        switch (type) {
            case 0:
                return ((Calendar) object).getTime().getTime();
            case 1:
                return ((Date) object).getTime();
            case 2:
                // A null Long throws here on unboxing.
                return ((Long) object).longValue();
            case 4:
                return ((InstantHolder) object).getMillis();
            case 6:
                // Strings are parsed with the shared DateFormats.PARSER in the given zone, not
                // with a caller's formatter.
                return DateFormats.PARSER.withZoneRef(zoneRef).parseMillis((String) object);
            default:
                return super.toMillis(object, zoneRef);
        }
    }

    /**
     * Only type 5 validates here. The first three fields are read from the ReadablePartial,
     * range-checked and returned.
     */
    @Override
    public int[] validate(CalendarDate partial, Object obj, ZoneRef zoneRef) {
        switch (type) {
            case 5:
                ReadablePartial readablePartial = (ReadablePartial) obj;

                int[] values = new int[3];
                for (int i = 0; i < 3; i++) {
                    values[i] = readablePartial.get(partial.getFieldType(i));
                }
                // First check each value against the field's absolute bounds
                for (int index = 0; index < 3; index++) {
                    int fieldValue = values[index];
                    CalendarField dateTimeField = partial.getField(index, partial.getZoneRef());
                    if (fieldValue < dateTimeField.getMinimumValue()) {
                        // Only the violated bound is passed, and the other side is null.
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
                    CalendarField dateTimeField = partial.getField(index, partial.getZoneRef());
                    // This runs after the absolute pass, so the dependent bounds only see values
                    // already within each field's own limits.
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
                return values;
            default:
                return super.validate(partial, obj, zoneRef);
        }
    }

    /** A partial: field values without an instant, read through its calendar system. */
    public interface CalendarDate {
        FieldType getFieldType(int index);

        CalendarField getField(int index, ZoneRef zoneRef);

        ZoneRef getZoneRef();
    }

    /** A type of field (year, month...): finds its field in a calendar system. */
    public interface FieldType {
        InstantField getField(BaseZoneRef zoneRef);
    }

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

    public interface ReadablePartial {
        ZoneRef getZoneRef();

        int get(FieldType type);
    }

    public interface InstantHolder {
        ZoneRef getZoneRef();

        long getMillis();
    }

    /** A field value outside its bounds; a null bound is not checked. */
    public static final class FieldRangeException extends IllegalArgumentException {
        public FieldRangeException(FieldType type, Number value, Number lowerBound, Number upperBound) {
            super("Value " + value + " for " + type + " must"
                    + (lowerBound != null ? " not be smaller than " + lowerBound : "")
                    + (upperBound != null ? " not be larger than " + upperBound : ""));
        }
    }

    public interface ZoneInfo extends FieldContext {}

    /** A calendar system in a time zone. */
    public abstract static class ZoneRef {
        public abstract ZoneRef withZone(FieldContext zone);
    }

    public abstract static class BaseZoneRef extends ZoneRef {}

    /** A calendar system by name, in a zone, with the minimum days of the first week. */
    public static class AssembledZoneRef extends BaseZoneRef {
        public final String calendar;
        public final FieldContext zone;
        public final int minDaysInFirstWeek;

        public AssembledZoneRef(String calendar, FieldContext zone, int minDaysInFirstWeek) {
            this.calendar = calendar;
            this.zone = zone;
            this.minDaysInFirstWeek = minDaysInFirstWeek;
        }

        @Override
        public ZoneRef withZone(FieldContext zone) {
            return new AssembledZoneRef(calendar, zone, minDaysInFirstWeek);
        }
    }

    private static final class BuddhistZoneRef {
        static AssembledZoneRef getInstance(FieldContext zone) {
            return new AssembledZoneRef("Buddhist", zone, 4);
        }
    }

    private static final class JulianZoneRef {
        static AssembledZoneRef getInstance(FieldContext zone, int minDaysInFirstWeek) {
            return new AssembledZoneRef("Julian", zone, minDaysInFirstWeek);
        }
    }

    private static final class GregorianZoneRef {
        static AssembledZoneRef getInstance(FieldContext zone, int minDaysInFirstWeek) {
            return new AssembledZoneRef("Gregorian", zone, minDaysInFirstWeek);
        }
    }

    /** Julian before the cutover instant, Gregorian from it on (default 1582-10-15). */
    public static final class CutoverZoneRef extends AssembledZoneRef {
        static final TimeInstant DEFAULT_CUTOVER = new TimeInstant(-12219292800000L);
        public final TimeInstant cutover;

        private CutoverZoneRef(FieldContext zone, TimeInstant cutover, int minDaysInFirstWeek) {
            super("GJ", zone, minDaysInFirstWeek);
            this.cutover = cutover == null ? DEFAULT_CUTOVER : cutover;
        }

        static AssembledZoneRef getInstance(FieldContext zone, TimeInstant cutover, int minDaysInFirstWeek) {
            return new CutoverZoneRef(zone, cutover, minDaysInFirstWeek);
        }

        @Override
        public ZoneRef withZone(FieldContext zone) {
            return new CutoverZoneRef(zone, cutover, minDaysInFirstWeek);
        }
    }

    static final class IsoZoneRef {
        static AssembledZoneRef getInstance(FieldContext zone) {
            return new AssembledZoneRef("ISO", zone, 4);
        }

        static AssembledZoneRef getDefaultInstance() {
            return getInstance(FieldContext.getDefault());
        }
    }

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
        public final ZoneRef zoneRef;

        public DateFormatter(ZoneInfo zone, ZoneRef zoneRef) {
            this.zone = zone;
            this.zoneRef = zoneRef;
        }

        public DateFormatter withZoneRef(ZoneRef zoneRef) {
            return new DateFormatter(zone, zoneRef);
        }

        public long parseMillis(String text) {
            FieldContext parseZone = zone != null ? zone
                    : zoneRef instanceof AssembledZoneRef ? ((AssembledZoneRef) zoneRef).zone : FieldContext.getDefault();
            java.time.temporal.TemporalAccessor parsed = java.time.format.DateTimeFormatter.ISO_DATE_TIME
                    .withZone(parseZone.getTimeZone().toZoneId()).parse(text);
            return java.time.ZonedDateTime.from(parsed).toInstant().toEpochMilli();
        }
    }

    private static final class DateFormats {
        static final DateFormatter PARSER = new DateFormatter(null, null);
    }
}
