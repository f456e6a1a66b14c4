/*
 * Static helpers for a calendar app that format and parse date and time text, look up calendars
 * and reminders in the Android calendar provider, build option lists for alerts, colors and repeat
 * rules from string resources, and refresh the home screen widgets. The event list path runs from
 * buildGeneralItemsByDate or filterEventsByName through groupEventsByDate, which sorts events and
 * buckets them under a date header string. It then passes through getEventChain, which expands
 * each event into its linked nodes, and ends in a flat list of GeneralItem rows. The find and
 * index methods search lists of the same model types that the builders produce. Most methods catch
 * any exception, print its stack trace and return null, an empty string, an empty or partial list,
 * false or zero instead of throwing.
 */
package com.selneza.calender;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Pair;
import android.widget.TextView;

import com.selneza.calender.model.AlertBeforeModel;
import com.selneza.calender.model.AppEnum;
import com.selneza.calender.model.EventColorModel;
import com.selneza.calender.model.EventDetailModel;
import com.selneza.calender.model.GeneralItem;
import com.selneza.calender.model.RepeatModel;
import com.selneza.calender.widget.CalendarWidgetClass;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Abstract and holding only static members, so it is used through the class name and cannot be
 * instantiated directly.
 */
public abstract class DateTimeUtils {

    /**
     * Pattern for an abbreviated month name followed by an abbreviated weekday name.
     */
    public static final String DATE_FORMAT_WEEKDAY_MONTH = "MMM EEE";
    /**
     * Two-digit day of month, so day 5 formats as "05".
     */
    public static final String DATE_FORMAT_DAY = "dd";
    /**
     * Static, so one list is shared across the whole process and any caller can replace or change
     * it.
     */
    public static ArrayList<EventDetailModel> cachedItems = new ArrayList<>();
    public static final ArrayList generalItemList = new ArrayList();

    /**
     * Splits the difference into whole days, hours, minutes and seconds, then splits the days into
     * 365-day years and 30-day months. For 400 days and 90 minutes, 400 days gives 1 year and 35
     * days, and 35 days gives 1 month and 5 days, so the result is "P1Y1M5DT1H30M". Zero parts are
     * left out, and an equal or reversed start and end, or a gap under one second, give just "P".
     */
    public static String toIsoDuration(long start, long end) {
        long millis = end - start;
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;

        long years = days / 365;
        days = days % 365;
        long months = days / 30;
        days = days % 30;

        StringBuilder sb = new StringBuilder();
        sb.append("P");
        if (years > 0) sb.append(years).append("Y");
        if (months > 0) sb.append(months).append("M");
        if (days > 0) sb.append(days).append("D");
        // The "T" time marker is written only when at least one of hours, minutes or seconds is
        // positive, so a span of exactly 2 days gives "P2D".
        if (hours > 0 || minutes > 0 || seconds > 0) {
            sb.append("T");
            if (hours > 0) sb.append(hours).append("H");
            if (minutes > 0) sb.append(minutes).append("M");
            if (seconds > 0) sb.append(seconds).append("S");
        }
        return sb.toString();
    }

    public static void clearDatabase(HostActivity context) {
        try {
            DatabaseProvider.getInstance(context).database.callDao();
            // Always ends in a NullPointerException, which is logged below.
            Intrinsics.checkNotNull(null);
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats both instants with the default locale and time zone as weekday, day of month and
     * month name, then compares the two strings; the year is not part of the pattern. Identical
     * instants return true without the string comparison, and a formatting failure gives false.
     */
    public static boolean isSameDay(long startTimeInMillis, long endTimeInMillis) {
        String simpleDateFormat = "EEEE, d MMM";
        try {
            String startDate = new SimpleDateFormat(simpleDateFormat).format(startTimeInMillis);
            String endDate = new SimpleDateFormat(simpleDateFormat).format(endTimeInMillis);
            if (startTimeInMillis == endTimeInMillis) {
                return true;
            } else {
                return Intrinsics.areEqual(startDate, endDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A text without the separator comes back trimmed whole, and a separator at the very start
     * yields an empty string. For "Lunch -::~x" the cut gives "Lunch " and the trim gives "Lunch".
     */
    public static String trimTitle(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            // Keeps only the part before the "-::~" separator, trimmed.
            int separatorIndex = StringsKt.indexOf(text, "-::~", 0, false);
            if (separatorIndex != -1) {
                return text.substring(0, separatorIndex).trim();
            }
            return text.trim();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Linear search that returns the first entry whose alertMinutes equals minutes, or null when
     * none match or iteration throws. Against the list from getAlertBeforeList, -1 finds the
     * no-reminder entry and 120 finds the two-hour entry.
     */
    public static AlertBeforeModel findAlertModelByMinutes(int minutes, List<AlertBeforeModel> arrAlertModelList) {
        Intrinsics.checkNotNullParameter(arrAlertModelList, "arrAlertModelList");
        try {
            Iterator<AlertBeforeModel> it = arrAlertModelList.iterator();
            while (it.hasNext()) {
                AlertBeforeModel next = it.next();
                if (next.alertMinutes == minutes) {
                    return next;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Fixed to Locale.US, so weekday and month abbreviations are English whatever the device
     * language; the default time zone still decides which day the instant falls on.
     */
    public static String formatDateLong(long dateInMillis) {
        try {
            String date = new SimpleDateFormat("EEE, dd MMM, yyyy", Locale.US)
                    .format(new Date(dateInMillis));
            return date;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the seven reminder choices in display order, with minute values -1, 0, 10, 20, 30, 60
     * and 120, where -1 pairs with NO_ALERT and 0 with the event start. A new list is built on
     * every call. If a string lookup throws, the list holds only the entries added before it.
     */
    public static ArrayList getAlertBeforeList(HostActivity context) {
        ArrayList arrList = new ArrayList();
        try {
            arrList.add(new AlertBeforeModel(AppEnum.AlertBeforeType.NO_ALERT, context.getResources().getString(R.string.msg_no_reminder), -1));
            arrList.add(new AlertBeforeModel(AppEnum.AlertBeforeType.AT_TIME_OF_EVENT, context.getResources().getString(R.string.msg_atstart), 0));
            arrList.add(new AlertBeforeModel(AppEnum.AlertBeforeType.TEN_MINUTES, context.getResources().getString(R.string.msg_10_minutes), 10));
            arrList.add(new AlertBeforeModel(AppEnum.AlertBeforeType.TWENTY_MINUTES, context.getResources().getString(R.string.msg_20_minute_before), 20));
            arrList.add(new AlertBeforeModel(AppEnum.AlertBeforeType.THIRTY_MINUTES, context.getResources().getString(R.string.msg_30_minute_before), 30));
            arrList.add(new AlertBeforeModel(AppEnum.AlertBeforeType.ONE_HOUR, context.getResources().getString(R.string.msg_1_hour_before), 60));
            arrList.add(new AlertBeforeModel(AppEnum.AlertBeforeType.TWO_HOURS, context.getResources().getString(R.string.msg_2_hour_before), 60 * 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrList;
    }

    /**
     * Uses the caller's formatter with its own pattern, locale and zone. It returns null instead
     * of throwing when formatting fails or sdf is null, so callers must handle a null string.
     */
    public static String formatCalendar(SimpleDateFormat sdf, Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "calendar");
        try {
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Queries the calendar provider at most twice: first for visible calendars flagged primary,
     * then, only if that finds nothing, for any visible calendar. Both queries sort by _ID
     * ascending, so the lowest id wins. Returns the id as a string, or null when no visible
     * calendar exists, the cursor is null, or the query throws, for example a SecurityException
     * without calendar read permission.
     */
    public static String getPrimaryCalendarId(HostActivity context) {
        try {
            String calId = null;
            String[] projection = new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME};
            // VISIBLE and IS_PRIMARY are integer flag columns, so "= 1" keeps calendars that are
            // both shown and marked primary.
            String selection = CalendarContract.Calendars.VISIBLE + " = 1 AND " + CalendarContract.Calendars.IS_PRIMARY + " = 1";
            String sortOrder = CalendarContract.Calendars._ID + " ASC";

            ContentResolver cr = context.getContentResolver();
            Uri uri = CalendarContract.Calendars.CONTENT_URI;
            Cursor cursor = cr.query(uri, projection, selection, null, sortOrder);
            // The finally block closes the first cursor before the same variable is reused for the
            // fallback query.
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(CalendarContract.Calendars._ID);
                    if (idx != -1) calId = cursor.getString(idx);
                }
            } finally {
                if (cursor != null) cursor.close();
            }
            // The fallback query runs only when the primary query produced no id.
            if (calId == null) {
                selection = CalendarContract.Calendars.VISIBLE + " = 1";
                cursor = cr.query(uri, projection, selection, null, sortOrder);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        int idx = cursor.getColumnIndex(CalendarContract.Calendars._ID);
                        if (idx != -1) calId = cursor.getString(idx);
                    }
                } finally {
                    if (cursor != null) cursor.close();
                }
            }
            return calId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Produces one GeneralItem per event node, labelled with the English "dd MMMM,yyyy" string of
     * the group it came from. Every node of a linked chain gets the head event's date label, even
     * if its own start falls on another day. Items already present by equals are skipped. Because
     * groupEventsByDate sorts in place, the caller's eventList ends up reordered by start time. An
     * exception returns whatever items were built so far.
     */
    public static ArrayList buildGeneralItemsByDate(ArrayList<EventDetailModel> eventList) {
        Intrinsics.checkNotNullParameter(eventList, "eventList");
        ArrayList arrEvent = new ArrayList();
        try {
            String dateTimeFormat = "dd MMMM,yyyy";
            Locale locale = new Locale("en");
            // Standard offset of the default zone in milliseconds, without daylight saving; for a
            // zone at UTC+5:30 this is 19800000.
            int timeZoneOffset = TimeZone.getDefault().getRawOffset();
            LinkedHashMap<String, List<EventDetailModel>> mEventDataMap = groupEventsByDate(eventList,new SimpleDateFormat(dateTimeFormat, locale), timeZoneOffset);
            for (String dateTime : mEventDataMap.keySet()) {
                if (mEventDataMap.containsKey(dateTime)) {
                    List<EventDetailModel> eventDetailModelList = mEventDataMap.get(dateTime);
                    Intrinsics.checkNotNull(eventDetailModelList);
                    for (EventDetailModel eventDetail : eventDetailModelList) {
                        // For any non-null event this list is non-empty and contains the event
                        // itself, so the head is emitted along with its linked nodes.
                        ArrayList<EventDetailModel> linkedListEvent = getEventChain(eventDetail);
                        if (!linkedListEvent.isEmpty()) {
                            for (int i = 0; i < linkedListEvent.size(); i++) {
                                GeneralItem generalItem = new GeneralItem(dateTime);
                                EventDetailModel eventDetails = linkedListEvent.get(i);
                                generalItem.setEventDetail(eventDetails);
                                if (!arrEvent.contains(generalItem)) {
                                    arrEvent.add(generalItem);
                                }
                            }
                        } else {
                            GeneralItem generalItem = new GeneralItem(dateTime);
                            generalItem.setEventDetail(eventDetail);
                            if (!arrEvent.contains(generalItem)) {
                                arrEvent.add(generalItem);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrEvent;
    }

    /**
     * Walks the same groups and chains as buildGeneralItemsByDate but keeps only nodes whose name,
     * lowercased in the default locale, contains eventNameText as a case-sensitive substring. The
     * query itself is not lowercased here, so callers must pass it already in lower case for
     * matches to work. An empty query matches every node that has a name, and nodes with a null
     * name are never included. The caller's list is sorted in place by groupEventsByDate.
     */
    public static ArrayList filterEventsByName(String eventNameText, ArrayList<EventDetailModel> eventList) {
        Intrinsics.checkNotNullParameter(eventList, "eventList");
        ArrayList arrEvent = new ArrayList();
        try {
            String dateTimeFormat = "dd MMMM,yyyy";
            Locale locale = new Locale("en");
            int rawOffset = TimeZone.getDefault().getRawOffset();
            LinkedHashMap<String, List<EventDetailModel>> allEventsGroupByDate = groupEventsByDate(eventList, new SimpleDateFormat(dateTimeFormat, locale), rawOffset);
            for (String dateTime : allEventsGroupByDate.keySet()) {
                if (allEventsGroupByDate.containsKey(dateTime)) {
                    List<EventDetailModel> arrList = allEventsGroupByDate.get(dateTime);
                    Intrinsics.checkNotNull(arrList);
                    for (EventDetailModel model : arrList) {
                        ArrayList<EventDetailModel> arrLinkedEventList = getEventChain(model);
                        if (!arrLinkedEventList.isEmpty()) {
                            for (int i = 0; i < arrLinkedEventList.size(); i++) {
                                EventDetailModel model2 = arrLinkedEventList.get(i);
                                String event = model2.eventName;
                                if (event != null) {
                                    // Lowercasing follows the default locale; under a Turkish
                                    // locale "I" becomes a dotless "ı", which a query typed with
                                    // "i" does not match.
                                    String eventName = event.toLowerCase(Locale.getDefault());
                                    Intrinsics.checkNotNullExpressionValue(eventName, "toLowerCase(...)");

                                    boolean contains = StringsKt.contains(
                                            eventName,
                                            eventNameText,
                                            false
                                    );

                                    if (contains) {
                                        GeneralItem generalItem = new GeneralItem(dateTime);
                                        generalItem.setEventDetail(model2);
                                        if (!arrEvent.contains(generalItem)) {
                                            arrEvent.add(generalItem);
                                        }
                                    }
                                }
                            }
                        } else {
                            String eventName = model.eventName;
                            if (eventName != null) {
                                String lowerCase = eventName.toLowerCase(Locale.getDefault());
                                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                                boolean contains = StringsKt.contains(lowerCase, eventNameText, false);
                                if (contains) {
                                    GeneralItem generalItem = new GeneralItem(dateTime);
                                    generalItem.setEventDetail(model);
                                    if (!arrEvent.contains(generalItem)) {
                                        arrEvent.add(generalItem);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrEvent;
    }

    /**
     * Returns the first entry whose eventColorCode equals colorCode. Without a match, a nonzero
     * code gets a new CUSTOM_COLOR model that carries the code twice and the default color label.
     * A zero code falls back to the list's first entry, or to null for an empty list.
     */
    public static EventColorModel findEventColorModel(HostActivity context, ArrayList<EventColorModel> arrEventColorModelList, int colorCode) {
        Intrinsics.checkNotNullParameter(arrEventColorModelList, "arrEventColorModelList");
        for (int i = 0; i < arrEventColorModelList.size(); i++) {
            // The try sits inside the loop, so a null entry is logged and skipped and the search
            // goes on to the next index.
            try {
                EventColorModel model = (EventColorModel) arrEventColorModelList.get(i);
                if (model.eventColorCode == colorCode) {
                    return model;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (colorCode != 0) {
            try {
                return new EventColorModel(
                        AppEnum.EventColorType.CUSTOM_COLOR,
                        context.getResources().getString(R.string.msg_color_default),
                        colorCode,
                        colorCode
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            return arrEventColorModelList.size() > 0 ? arrEventColorModelList.get(0) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Matches by color code rather than by identity, and returns the stored entry that matches
     * together with its index. A null model, no match or a failure gives null, and with duplicate
     * codes the lowest index wins.
     */
    public static Pair<EventColorModel, Integer> indexOfColorModel(
            ArrayList<EventColorModel> arrEventColorModelList,
            EventColorModel model
    ) {
        Intrinsics.checkNotNullParameter(arrEventColorModelList, "arrEventColorModelList");
        try {
            if (model != null) {
                for (int i = 0; i < arrEventColorModelList.size(); i++) {
                    EventColorModel m = arrEventColorModelList.get(i);
                    if (m.eventColorCode == model.eventColorCode) {
                        return new Pair<>(m, i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds twelve color choices in a fixed order, each from a localized label, a color parsed
     * from hex text and a second int. DEFAULT and PEACOCK share the same hex and the same second
     * value, so any search by code reaches DEFAULT first. If a label lookup throws, only the
     * entries before it are returned.
     */
    public static ArrayList getEventColorList(HostActivity context) {
        ArrayList arrList = new ArrayList();
        try {
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.DEFAULT,
                    context.getResources().getString(R.string.msg_color_default),
                    Color.parseColor("#039BE5"),
                    -16733526
            ));
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.LAVENDER,
                    context.getResources().getString(R.string.msg_color_lavender),
                    Color.parseColor("#7986CB"),
                    -7667579
            ));
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.SAGE,
                    context.getResources().getString(R.string.msg_color_sage),
                    Color.parseColor("#33B679"),
                    -14069085
            ));
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.GRAPE,
                    context.getResources().getString(R.string.msg_color_grape),
                    Color.parseColor("#8E24AA"),
                    -769226
            ));
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.FLAMINGO,
                    context.getResources().getString(R.string.msg_color_flamingo),
                    Color.parseColor("#E67C73"),
                    -1747785
            ));
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.BANANA,
                    context.getResources().getString(R.string.msg_color_banana),
                    Color.parseColor("#F6BF26"),
                    -272549
            ));
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.TANGERINE,
                    context.getResources().getString(R.string.msg_color_tangerine),
                    Color.parseColor("#F4511E"),
                    -12417548
            ));
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.PEACOCK,
                    context.getResources().getString(R.string.msg_color_peacock),
                    Color.parseColor("#039BE5"),
                    -16733526
            ));
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.GRAPHITE,
                    context.getResources().getString(R.string.msg_color_graphite),
                    Color.parseColor("#616161"),
                    -8421505
            ));
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.BLUEBERRY,
                    context.getResources().getString(R.string.msg_color_blueberry),
                    Color.parseColor("#3F51B5"),
                    -10177034
            ));
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.BASIL,
                    context.getResources().getString(R.string.msg_color_basil),
                    Color.parseColor("#0B8043"),
                    -16751104
            ));
            arrList.add(new EventColorModel(
                    AppEnum.EventColorType.TOMATO,
                    context.getResources().getString(R.string.msg_color_tomato),
                    Color.parseColor("#D50000"),
                    -18086176
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrList;
    }

    /**
     * Blank ids, including the text "null", return null without querying. EventRepository may
     * return several rows; only those whose idEvent, turned into a string, equals eventID exactly
     * are kept, and the first of them is returned.
     */
    public static EventDetailModel getEventDetailById(Context context, String eventID) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventID, "eventID");
        try {
            if (isBlank(eventID)) return null;
            ArrayList<EventDetailModel> arrEventListById = EventRepository.getEventsById(context, eventID);
            if (arrEventListById.isEmpty()) return null;
            ArrayList filteredList = new ArrayList();
            for (Object element : arrEventListById) {
                EventDetailModel it = (EventDetailModel) element;
                if (Intrinsics.areEqual(String.valueOf(it.idEvent), eventID)) {
                    filteredList.add(element);
                }
            }
            if (filteredList.isEmpty()) return null;
            return (EventDetailModel) filteredList.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the trimmed date and time with one space and parses them against "EEE, dd MMM, yyyy
     * hh:mm a" in the locale built from languageCode, so weekday, month and am/pm text must be in
     * that language. The result is a Calendar in the default zone, and any parse failure returns
     * null. A time part of "03:30 PM" gives an hour of day of 15.
     */
    public static Calendar parseDateTime(String strInputDate, String strInputTime, String languageCode) {
        Intrinsics.checkNotNullParameter(strInputDate, "strInputDate");
        Intrinsics.checkNotNullParameter(strInputTime, "strInputTime");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM, yyyy hh:mm a", new Locale(languageCode));
            String date = strInputDate.trim();
            String time = strInputTime.trim();
            Date parsedDate = sdf.parse(date + " " + time);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedDate);
            return calendar;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Returns the given node followed by every node reached through nextEventNode, then sorted
     * by start time. A null argument gives an empty list. The chain must end in a null
     * nextEventNode for the loop to finish.
     */
    public static ArrayList getEventChain(EventDetailModel eventDetails) {
        ArrayList arrEvent = new ArrayList();
        try {
            EventDetailModel eventData = eventDetails;
            while (eventData != null) {
                arrEvent.add(eventData);
                eventData = eventData.nextEventNode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorting runs outside the try, so nodes collected before an exception are still returned
        // in start order.
        Collections.sort(arrEvent, Comparator.comparingLong((EventDetailModel event) -> event.startPointTime));
        return arrEvent;
    }

    /**
     * Parses 12-hour text in the default locale, so the am/pm marker must use that locale's
     * wording. Returns the 24-hour hour and minute: "03:30 PM" gives (15, 30) and "12:15 AM" gives
     * (0, 15). Unparseable text returns null.
     */
    public static Pair<Integer, Integer> parseTimeToHourMinute(String strTimeInText) {
        Intrinsics.checkNotNullParameter(strTimeInText, "strTimeInText");
        try {
            DateFormat formatTime = new SimpleDateFormat("hh:mm a");
            Date date = formatTime.parse(strTimeInText);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            return new Pair<>(hour, minute);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Gives the same result as trimTitle, which already catches its own exceptions; the extra try
     * only repeats the fallback to an empty string.
     */
    public static String trimTitleSafely(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        try {
            return trimTitle(text);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Five repeat choices in display order. Each pairs a localized label with a frequency keyword,
     * DAILY, WEEKLY, MONTHLY or YEARLY, and the non-repeating choice carries null. A failing label
     * lookup leaves only the entries before it.
     */
    public static ArrayList getRepeatRuleList(HostActivity context) {
        ArrayList arrList = new ArrayList();
        try {
            arrList.add(new RepeatModel(
                    AppEnum.RepeatRuleType.DOES_NOT_REPEAT,
                    context.getResources().getString(R.string.msg_repeat_don_t_repeat),
                    null
            ));
            arrList.add(new RepeatModel(
                    AppEnum.RepeatRuleType.EVERY_DAY,
                    context.getResources().getString(R.string.msg_repeat_every_day),
                    "DAILY"
            ));
            arrList.add(new RepeatModel(
                    AppEnum.RepeatRuleType.EVERY_WEEK,
                    context.getResources().getString(R.string.msg_repeat_every_week),
                    "WEEKLY"
            ));
            arrList.add(new RepeatModel(
                    AppEnum.RepeatRuleType.EVERY_MONTH,
                    context.getResources().getString(R.string.msg_repeat_every_month),
                    "MONTHLY"
            ));
            arrList.add(new RepeatModel(
                    AppEnum.RepeatRuleType.EVERY_YEAR,
                    context.getResources().getString(R.string.msg_repeat_every_year),
                    "YEARLY"
            ));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrList;
    }

    /**
     * Returns null instead of throwing, both for text the formatter cannot parse and for a null
     * formatter.
     */
    public static Date parseDate(SimpleDateFormat sdf, String strDate) {
        Intrinsics.checkNotNullParameter(strDate, "strDate");
        try {
            return sdf.parse(strDate);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the view's text and returns "" when it is blank or equals either placeholder string,
     * msg_notenotfound or msg_notes, so placeholder text is not taken as a real note. The
     * placeholder comparison is exact, so a placeholder with extra spaces is returned as it is.
     */
    public static String getNoteText(HostActivity context, TextView tvNoteText) {
        try {
            String note = tvNoteText.getText().toString();
            return (isBlank(note) ||
                    Intrinsics.areEqual(note, context.getResources().getString(R.string.msg_notenotfound)) ||
                    Intrinsics.areEqual(note, context.getResources().getString(R.string.msg_notes))) ? "" : note;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Labels the input relative to the current day with fixed English words. Any other day,
     * including two days away, is formatted with the caller's formatter. Failures give an empty
     * string.
     */
    public static String formatRelativeDay(long dateInMillis, SimpleDateFormat sdf) {
        try {
            CalendarDate nowLocal = new CalendarDate();

            CalendarDate inputLocal = new CalendarDate(dateInMillis);

            // Whole days from today to the input date: -1, 0, 1 or any other count.
            int diff = DayCount.between(nowLocal, inputLocal).days;

            if (diff == -1) {
                return "Yesterday";
            } else if (diff == 0) {
                return "Today";
            } else if (diff == 1) {
                return "Tomorrow";
            } else {
                return sdf.format(dateInMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Reads every reminder row of the event from the calendar provider. Each row overwrites the
     * value, so the result is the minutes of the last row the cursor returns. No rows, a null
     * cursor or an error give 0, the same value getAlertBeforeList uses for an at-start reminder.
     */
    public static int getReminderMinutes(Context context, long eventId) {
        Intrinsics.checkNotNullParameter(context, "context");
        int reminderMinutes = 0;
        try {
            Cursor cursor = context.getContentResolver().query(
                    CalendarContract.Reminders.CONTENT_URI,
                    null,
                    CalendarContract.Reminders.EVENT_ID + "=" + eventId,
                    null,
                    null
            );
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        try {
                            int minutes = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Reminders.MINUTES));
                            int method = cursor.getInt(cursor.getColumnIndexOrThrow(CalendarContract.Reminders.METHOD));
                            reminderMinutes = minutes;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) cursor.close();
        } catch (Exception ignored) {
        }
        return reminderMinutes;
    }


    /**
     * Parses start and end with parseDateTime and returns their millisecond times. A side that
     * fails to parse becomes 0, so two bad inputs give (0, 0) rather than null. The end is not
     * compared with the start.
     */
    public static Pair<Long, Long> getEventTimeRange(String strDay1, String strDay2, String strTime1, String strTime2, String languageCode) {
        Intrinsics.checkNotNullParameter(strDay1, "strDay1");
        Intrinsics.checkNotNullParameter(strDay2, "strDay2");
        Intrinsics.checkNotNullParameter(strTime1, "strTime1");
        Intrinsics.checkNotNullParameter(strTime2, "strTime2");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        try {
            Calendar calendar = parseDateTime(strDay1, strTime1, languageCode);
            long startMillis = calendar != null ? calendar.getTimeInMillis() : 0;
            Calendar calendar2 = parseDateTime(strDay2, strTime2, languageCode);
            long endMillis = calendar2 != null ? calendar2.getTimeInMillis() : 0;
            return new Pair<>(startMillis, endMillis);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the first entry whose repeatType is the same enum constant. A failure on any element
     * ends the search and returns null, even if a later entry would match.
     */
    public static RepeatModel findRepeatModel(List<RepeatModel> arrRepeatRuleModelList, AppEnum.RepeatRuleType reminderRuleType) {
        Intrinsics.checkNotNullParameter(arrRepeatRuleModelList, "arrRepeatRuleModelList");
        Intrinsics.checkNotNullParameter(reminderRuleType, "reminderRuleType");
        try {
            for (int i = 0; i < arrRepeatRuleModelList.size(); i++) {
                try {
                    RepeatModel model = (RepeatModel) arrRepeatRuleModelList.get(i);
                    if (model.repeatType == reminderRuleType) {
                        return model;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the start and end as 12-hour clock text. When both share the same am/pm marker, the
     * start pattern is "h:mm " with a trailing space, leaving the marker only on the end. When
     * they differ, the start pattern is "h:mma", with the marker right after the minutes. Failures
     * return null.
     */
    public static Pair<String, String> formatTimeRange(long startTimeInMillis, long endTimeInMillis) {
        try {
            ZonedTime startZonedTime = new ZonedTime(startTimeInMillis);
            ZonedTime endZonedTime = new ZonedTime(endTimeInMillis);
            boolean isSameAmPm = Intrinsics.areEqual(startZonedTime.format("a"), endZonedTime.format("a"));
            String startTimeTemplate = "h:mm" + (isSameAmPm ? " " : "a");
            String strStartTime = startZonedTime.format(startTimeTemplate);
            String strEndTime = endZonedTime.format("h:mm a");
            return new Pair(strStartTime, strEndTime);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sorts the caller's list in place by start time, so the map's keys come out in the
     * order their dates first appear after that sort. Events with no timezone or with "UTC" are
     * moved through ZonedTime using the raw offset, which leaves daylight saving out; events with
     * any other zone keep startPointTime as is.
     */
    public static LinkedHashMap groupEventsByDate(ArrayList<EventDetailModel> eventList, SimpleDateFormat sdf, int timeZoneOffset) {
        Intrinsics.checkNotNullParameter(eventList, "eventList");
        LinkedHashMap<String, List<EventDetailModel>> mEventDataMap = new LinkedHashMap<>();
        try {
            Collections.sort(eventList, Comparator.comparingLong((EventDetailModel event) -> event.startPointTime));
            Iterator<EventDetailModel> iterator = eventList.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");

            while (iterator.hasNext()) {
                EventDetailModel model = iterator.next();
                Intrinsics.checkNotNull(model);

                // This shifted instant only chooses the date key; the stored model keeps its own
                // startPointTime.
                long viewTime = model.startPointTime;
                if (model.eventTimezone != null) {
                    if (model.eventTimezone.equals("UTC")) {
                        ZonedTime zonedDateTime = new ZonedTime(viewTime, TimeZones.getTimeZone(timeZoneOffset));
                        Date date = new Date(zonedDateTime.getMillis());
                        viewTime = date.getTime();
                    }
                } else {
                    ZonedTime zonedDateTime = new ZonedTime(viewTime, TimeZones.getTimeZone(timeZoneOffset));
                    Date date = new Date(zonedDateTime.getMillis());
                    viewTime = date.getTime();
                }

                // The key uses the formatter's own zone and locale, so the same instant can land
                // on different keys with different formatters.
                String formattedDate = sdf.format(viewTime);

                // A repeated key replaces its entry with a copy of the grown list, so
                // the stored list for a date can change identity on each added event.
                if (mEventDataMap.containsKey(formattedDate)) {
                    List<EventDetailModel> tempList = new ArrayList<>(mEventDataMap.get(formattedDate));
                    if (tempList == null) {
                        tempList = new ArrayList<>();
                    }
                    tempList.add(model);
                    mEventDataMap.put(formattedDate, new ArrayList<>(tempList));
                } else {
                    ArrayList<EventDetailModel> tempList = new ArrayList<>();
                    tempList.add(model);
                    mEventDataMap.put(formattedDate, tempList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mEventDataMap;
    }


    /**
     * Formats the current moment in the default locale and zone. An invalid pattern throws
     * IllegalArgumentException inside the try, and the method returns null.
     */
    public static String formatNowWithPattern(String dateFormat) {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            return sdf.format(new Date(calendar.getTimeInMillis()));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Treats null, "", whitespace-only text and the word "null" with any surrounding spaces as
     * blank. " null " is blank but "NULL" is not, since the comparison is case-sensitive.
     */
    public static boolean isBlank(String str) {
        if (str != null && !str.equals("")) {
            return Intrinsics.areEqual(str.trim(), "null")
                    || str.trim().length() == 0;
        }
        return true;
    }


    /**
     * True when fromDay fromTime is at or after toDay toTime. Parsing uses the default locale, unlike
     * parseDateTime, so the day and month names must be in that locale. Any parse failure gives
     * false.
     */
    public static boolean isDateTimeOnOrAfter(String fromDay, String toDay, String fromTime, String toTime) {
        try {
            String date = "EEE, dd MMM, yyyy hh:mm a";
            DateFormat formatDate = new SimpleDateFormat(date);
            Date fromDate = formatDate.parse(fromDay + " " + fromTime);
            Date toDate = formatDate.parse(toDay + " " + toTime);
            Calendar calendarFrom = Calendar.getInstance();
            calendarFrom.setTime(fromDate);
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.setTime(toDate);
            // Calendar.equals compares both the instant and the calendar settings; both calendars
            // come from Calendar.getInstance, so equal instants count as equal here.
            return calendarFrom.after(calendarTo) || calendarFrom.equals(calendarTo);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the same result as isDateTimeOnOrAfter for the same arguments: true when fromDay fromTime is
     * at or after toDay toTime. Parsing uses the default locale, and any parse failure gives false.
     */
    public static boolean isDateTimeNotBefore(String fromDay, String toDay, String fromTime, String toTime) {
        try {
            String date = "EEE, dd MMM, yyyy hh:mm a";
            DateFormat formatDate = new SimpleDateFormat(date);
            Date fromDate = formatDate.parse(fromDay + " " + fromTime);
            Date toDate = formatDate.parse(toDay + " " + toTime);
            Calendar calendarFrom = Calendar.getInstance();
            calendarFrom.setTime(fromDate);
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.setTime(toDate);
            return calendarTo.before(calendarFrom) || calendarTo.equals(calendarFrom);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Finds every widget instance registered for CalendarWidgetClass and passes each id to
     * WidgetUpdater.updateWidget in turn. With no widgets on the home screen the id array is empty
     * and nothing runs. A failure on one id stops the remaining ids, since the inner try wraps the
     * whole loop.
     */
    public static void updateCalendarWidgets(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            new CalendarWidgetClass();
            try {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                        new ComponentName(context, CalendarWidgetClass.class)
                );
                Intrinsics.checkNotNullExpressionValue(appWidgetIds, "getAppWidgetIds(...)");

                for (int appWidgetId : appWidgetIds) {
                    int initialValue = CalendarWidgetClass.INITIAL_VALUE;
                    WidgetUpdater.updateWidget(context, appWidgetManager, appWidgetId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
