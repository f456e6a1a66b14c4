/*
 * Reads events from the Android calendar provider, adds holidays from a bundled JSON asset for the
 * saved countries, and returns them per day as chains of EventDetailModel nodes, as a flat list,
 * or as a single event. getEventsInRange is the main path: it reloads cachedEvents from the
 * "eventsListKey" preference, builds one chain per date, writes the device events back to that
 * preference, and then keeps only events of accounts the user has selected in the
 * "event_account_list" preference, which mergeUserAccounts keeps current. cachedEvents is shared
 * state: getEventsById and getEventsInRange replace it, while containsEventId and getEventColor
 * read it, so a stored event keeps the color it was first given. Colors come from EVENT_COLOR when
 * it is set, otherwise from keyword rules on title, description and calendar name.
 * parseDurationMillis turns a row's DURATION string into its end time.
 */
package com.selneza.calender

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.provider.CalendarContract
import com.selneza.calender.model.EventDetailModel
import com.selneza.calender.model.UserModel
import com.selneza.calender.utils.PrefClass
import com.selneza.calender.utils.EventListType
import com.selneza.calender.utils.EventAccountListType
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object EventRepository {

  /**
   * 24 × 60 × 60 × 1000 ms; event spans are compared against it to decide how many days an event
   * covers.
   */
  private const val DAY_IN_MILLIS = 86_400_000L

  /**
   * Events already seen, loaded from the "eventsListKey" JSON in "MyPrefs". getEventsById and
   * getEventsInRange replace this list when they start, so containsEventId and getEventColor
   * answer from whichever ran last; getEventsInRange also appends each event it has not seen
   * before.
   */
  @JvmField
  var cachedEvents = ArrayList<EventDetailModel>()
    /**
     * Folds newAccounts into the account list stored as JSON under "event_account_list" in
     * "MyCountryPref", matching entries by userEmail. An email already stored keeps its stored
     * entry, including isUserSelect, eventType and bgColor; unseen emails are appended in the
     * order given. A missing or unreadable stored list counts as empty, and any failure while
     * merging or saving is dropped silently. The write uses apply(), so it reaches disk
     * asynchronously.
     */
    @JvmStatic
    fun mergeUserAccounts(context: Context, newAccounts: ArrayList<UserModel>) {
        // Read the stored list
        val oldList: ArrayList<UserModel?>? = try {
            val json = context.getSharedPreferences("MyCountryPref", Context.MODE_PRIVATE).getString("event_account_list", null)
            json?.let {
                // Gson needs the full generic list type from EventAccountListType; with a raw list
                // type the elements would not be built as UserModel.
                val type = EventAccountListType().type
                Gson().fromJson<ArrayList<UserModel?>>(it, type)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        try {
            // Merge
            val mergedList = oldList ?: ArrayList()

            for (newAcc in newAccounts) {
                // indexOfFirst gives -1 when no stored entry has this email; a null stored entry
                // can match only a newAcc whose userEmail is null.
                val index = mergedList.indexOfFirst { it?.userEmail  == newAcc.userEmail }
                if (index != -1) {
                    // Keep the stored entry's selection, event type and color
                    mergedList[index] = mergedList[index]?.let {
                        val userSelect = mergedList[index]!!.isUserSelect
                        val eventType = mergedList[index]!!.eventType
                        val bgcolor = mergedList[index]!!.bgColor

                        // The copy takes its three fields from the stored entry itself, so the
                        // result equals the stored entry and none of newAcc's values are used.
                        it.copy(eventType = eventType, bgColor = bgcolor, isUserSelect = userSelect)
                    }
                } else {
                    // New email: add as-is
                    mergedList.add(newAcc)
                }
            }

            // Save back
            val editor = context.getSharedPreferences("MyCountryPref", Context.MODE_PRIVATE).edit()
            // The whole merged list, null entries included, is written back even when nothing was
            // added.
            val updatedJson = Gson().toJson(mergedList)
            editor.putString("event_account_list", updatedJson)
            editor.apply()

        } catch (_: Exception) {
        }
    }

   /**
    * Converts a duration such as "P1DT2H" or "-PT30M" into milliseconds. Digits build a number
    * that the next W, D, H, M or S assigns to that unit; 'T' is skipped, so M always means
    * minutes. Example: "P1DT2H" gives days 1 and hours 2, so 1000 × (86,400 + 7,200) = 93,600,000;
    * "-PT30M" gives −1,800,000. Digits after the last letter are ignored, and any other character,
    * such as 'Y', throws IllegalArgumentException.
    */
   @JvmStatic
   fun parseDurationMillis(rfc: String): Long {
    val len = rfc.length
    // An empty string throws IllegalArgumentException instead of giving zero.
    require(len > 0) { "Null or empty RFC string" }
    val sign: Int
    var index = 0
    // An optional leading sign is consumed; without one the duration is positive.
    when (rfc[index]) {
      '-' -> { sign = -1; ++index }
      '+' -> { sign = 1; ++index }
      else -> sign = 1
    }
    if (len < index) {
      return 0L
    }
    val designator = rfc[index]
    // The first character after the sign must be 'P', otherwise IllegalArgumentException is
    // thrown.
    require(designator == 'P') { "Duration.parse(str='$rfc') expected 'P' at index=$index" }
    ++index
    if (designator == 'T') {
      ++index
    }
    var weeks = 0
    var days = 0
    var hours = 0
    var minutes = 0
    var seconds = 0
    // Holds the digits read since the last unit letter; every letter resets it to 0.
    var prevNumber = 0
    loop@ while (index < len) {
      when (val c = rfc[index]) {
        in '0'..'9' -> {
          // Decimal accumulation: "15" becomes 1, then 1 × 10 + 5 = 15.
          prevNumber = prevNumber * 10 + (c - '0')
        }
        'W' -> { weeks = prevNumber; prevNumber = 0 }
        'D' -> { days = prevNumber; prevNumber = 0 }
        'H' -> { hours = prevNumber; prevNumber = 0 }
        'M' -> { minutes = prevNumber; prevNumber = 0 }
        'S' -> { seconds = prevNumber; prevNumber = 0 }
        'T' -> { }
        else -> throw IllegalArgumentException("Duration.parse(str='$rfc') unexpected char '$c' at index=$index")
      }
      ++index
    }
    // Seconds per unit: a week is 604,800 and a day 86,400. A unit given twice keeps only its last
    // value.
    return sign * 1000L * (
            weeks * 604_800 +
                    days * 86_400 +
                    hours * 3_600 +
                    minutes * 60 +
                    seconds
            )
  }



  /**
   * Looks up the provider row with this _ID and returns it in a list, sorted by start time, only
   * if it starts at or after the first moment of today in the default time zone. An empty id
   * throws IllegalArgumentException, and without READ_CALENDAR the list is empty. As a side effect
   * cachedEvents is replaced by the stored "eventsListKey" list, which later color lookups use.
   */
  @JvmStatic
  fun getEventsById(context: Context, eventId: String): ArrayList<EventDetailModel> {
    require(eventId.isNotEmpty()) { "eventId must not be empty" }

    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) return arrayListOf()
    val eventList = arrayListOf<EventDetailModel>()
    val map = HashMap<Long, Int>()
    val spManager = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    // The DAO lookup always ends in a NullPointerException, which is only logged
    try {
      val db = DatabaseProvider.getInstance(context).database
      db.callDao()
      throw NullPointerException()
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // The raw offset of UTC is 0, so tz is always 0 and the day counts below are taken on UTC
    // days.
    val tz = TimeZone.getTimeZone("UTC").rawOffset
    val today = CalendarDate()
    val dayOfMonth = today.dayOfMonth
    // Find the first moment of today in the default time zone, stepping over DST gaps
    var endDate = Date(today.year() - 1900, today.month() - 1, dayOfMonth)
    var todayDate = CalendarDate.fromDate(endDate)

    // Midnight came out on an earlier day: step forward an hour at a time until the date is today,
    // then back a second at a time while the day of month still matches, then forward one second,
    // landing on the first whole second of today.
    if (todayDate.isBefore(today)) {
      while (todayDate != today) {
        endDate.time += 60 * 60 * 1000
        todayDate = CalendarDate.fromDate(endDate)
      }
      while (endDate.date == dayOfMonth) {
        endDate.time -= 1000
      }
      endDate.time += 1000

    } else
      if (todayDate == today) {
        // Midnight landed on today: try an instant one dstSavings earlier and keep it only if it
        // has the same day of month. In a zone without DST, dstSavings is 0 and endDate does not
        // move.
        val shiftedDate = Date(endDate.time - TimeZone.getDefault().dstSavings)
        if (shiftedDate.date == dayOfMonth) endDate = shiftedDate
      }

    // Rows starting before this instant are left out of the result.
    val startMillis = endDate.time
    // eventId is bound as a selection argument, not concatenated into the SQL.
    val cursor: Cursor? = context.contentResolver.query(
      CalendarContract.Events.CONTENT_URI,
      arrayOf(
        CalendarContract.Events._ID,
        CalendarContract.Events.TITLE,
        CalendarContract.Events.DESCRIPTION,
        CalendarContract.Events.DTSTART,
        CalendarContract.Events.DTEND,
        CalendarContract.Events.EVENT_LOCATION,
        CalendarContract.Events.CALENDAR_DISPLAY_NAME,
        CalendarContract.Events.ALL_DAY,
        CalendarContract.Events.EVENT_COLOR,
        CalendarContract.Events.EVENT_TIMEZONE,
        CalendarContract.Events.ORGANIZER,
        CalendarContract.Events.DELETED,
        CalendarContract.Events.HAS_ALARM,
        CalendarContract.Events.DURATION
      ),
      "_id = ?",
      arrayOf(eventId),
      null,

      )

    val type = EventListType().type
    // cachedEvents must be reloaded before the row loop, because containsEventId and getEventColor
    // inside it read this list.
    this.cachedEvents = ArrayList()
    val json = spManager.getString("eventsListKey", null)
    // A missing key gives an empty list; stored JSON that parses to null makes the !! throw.
    val saveEventslist = json?.let { Gson().fromJson<ArrayList<EventDetailModel>>(it, type)!! } ?: arrayListOf()
    this.cachedEvents.addAll(saveEventslist)
    cursor?.use {
      while (it.moveToNext()) {
        val eventDetail = EventDetailModel()

        eventDetail.idEvent = it.getInt(it.getColumnIndexOrThrow(CalendarContract.Events._ID))
        eventDetail.eventName = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.TITLE)).orEmpty()

        eventDetail.startPointTime = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTSTART))
        eventDetail.stopPointTime= it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTEND))
        // A repeating event has a DURATION instead of a DTEND.
        val duration = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.DURATION))
        // A non-null DURATION overrides DTEND: the end becomes start plus parseDurationMillis, so
        // "PT1H" ends 3,600,000 ms after DTSTART.
        if (duration != null) eventDetail.stopPointTime = eventDetail.startPointTime + parseDurationMillis(duration)
        eventDetail.strAccountname= it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.CALENDAR_DISPLAY_NAME)).orEmpty()
        // A null time zone becomes "UTC", and on the next line a null DELETED becomes "0".
        eventDetail.eventTimezone = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.EVENT_TIMEZONE)) ?: "UTC"
        eventDetail.isDeletedEvent = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.DELETED)) ?: "0"
        // Only ALL_DAY equal to 1 counts as all-day.
        eventDetail.isSetAllday = it.getInt(it.getColumnIndexOrThrow(CalendarContract.Events.ALL_DAY)) == 1
        eventDetail.hasAlarm = it.getInt(it.getColumnIndexOrThrow(CalendarContract.Events.HAS_ALARM))

        // An event already in cachedEvents keeps its cached color; otherwise the color is derived
        // from this row.
        if (!containsEventId(eventDetail.idEvent)) {
          // Positional indexes follow this query's projection: 1 TITLE, 2 DESCRIPTION, 6
          // CALENDAR_DISPLAY_NAME, 8 EVENT_COLOR. EVENT_COLOR 0 counts as no color and falls
          // through to the keyword rules.
          if (it.getInt(8) == 0) {

            // Order matters: a title containing birthday, bday or jayanti, in any case, wins over
            // the holiday rules, so a title with both "Birthday" and "Holiday" gets the birthday
            // color.
            if (it.getString(1)?.contains("birthday", true) == true || it.getString(1)?.contains("bday", true) == true || it.getString(1)?.contains("jayanti", true) == true) {

              eventDetail.eventColor = context.getColor(R.color.defaultBirthday_col)
            } else {
              try {

                // Next, "Holiday" in title or description, then "Holiday Calendar" in the
                // calendar's display name; anything else gets the default event color. An
                // exception here leaves eventColor at the model's default.
                if (it.getString(1)?.contains("Holiday", true) == true || it.getString(2)?.contains("Holiday", true) == true) {
                  eventDetail.eventColor = context.getColor(R.color.defaultHolioday_col)
                } else {
                  if (it.getString(6)?.contains("Holiday Calendar", true) == true) {
                    eventDetail.eventColor = context.getColor(R.color.defaultHolioday_col)
                  } else {
                    eventDetail.eventColor = context.getColor(R.color.defaultEvent_col)
                  }
                }
              } catch (_: Exception) {
              }
            }
          } else eventDetail.eventColor = it.getInt(8)
        } else {
          val fd = getEventColor(eventDetail.idEvent)
          // containsEventId returned true, so getEventColor finds a matching entry.
          eventDetail.eventColor = fd!!
        }

        // Only events starting at or after the start of today reach the result.
        if (eventDetail.startPointTime >= startMillis) {
          val duration = eventDetail.stopPointTime - eventDetail.startPointTime

          // Spans of 24 hours or more count the days between the start of the first day and the
          // end of the last day in UTC; shorter spans count as 1, whereas getEventsInRange counts
          // them as 0.
          eventDetail.eventNoofday = if (duration >= DAY_IN_MILLIS) {
            val eventStart = ZonedTime(eventDetail.startPointTime, TimeZones.offsetOf(tz)).setTime(0, 0, 0, 0)
            val eventEnd = ZonedTime(eventDetail.stopPointTime, TimeZones.offsetOf(tz)).setTime(23, 59, 59, 999)

            // Count days difference
            ZonedTime.daysBetween(eventStart, eventEnd).days
          }
          else {
            1 // shorter than 24 hours
          }

          val fd = map
          eventDetail.eventColor = fd[eventDetail.idEvent.toLong()] ?: eventDetail.eventColor
          eventList.add(eventDetail)

        }
      }
    }
    // sortedWith returns a new list ordered by startPointTime ascending, copied into an ArrayList
    // to match the return type.
    val sortedEvents = eventList.sortedWith(compareBy { it.startPointTime })

    return ArrayList(sortedEvents)
  }

  /**
   * Builds a map from day to a chain of events linked through nextEventNode, whose head lists
   * every name of that day in eventNameList. Holidays for the saved countries go in first, then
   * provider events, so on a shared day holidays head the chain. Returns null without
   * READ_CALENDAR or when the query gives no cursor. Device events are also saved under
   * "eventsListKey", their distinct account names feed the account list, and when a stored account
   * list exists only events of selected accounts remain.
   */
  @JvmStatic
  fun getEventsInRange(context: Context, start: CalendarDate, end: CalendarDate): HashMap<CalendarDate, EventDetailModel>?
{
    start.atStartOfDay(null)
    end.atStartOfDay(null)
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) !=
      PackageManager.PERMISSION_GRANTED) {
    return null
  }

  val eventsMap = HashMap<CalendarDate, EventDetailModel>()
  val eventList = ArrayList<EventDetailModel>()
  val spManager = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
  // Only events that are not deleted
  val selection = CalendarContract.Events.DELETED + " = ?"
  // The only filter is DELETED = 0, so every non-deleted event the provider exposes is read. The
  // loop reads columns by the positional indexes noted beside the projection.
  val selectionArgs = arrayOf("0" ) // Deleted = 0 always

  // Query calendar events
  val cursor: Cursor = context.contentResolver.query(
    CalendarContract.Events.CONTENT_URI,
    arrayOf(
      CalendarContract.Events._ID,                    // 0
      CalendarContract.Events.TITLE,                        // 1
      CalendarContract.Events.DESCRIPTION,                  // 2
      CalendarContract.Events.DTSTART,                      // 3
      CalendarContract.Events.DTEND,                        // 4
      CalendarContract.Events.EVENT_LOCATION,               // 5
      CalendarContract.Events.CALENDAR_DISPLAY_NAME,        // 6
      CalendarContract.Events.ALL_DAY,                      // 7
      CalendarContract.Events.EVENT_COLOR,                  // 8
      CalendarContract.Events.CALENDAR_COLOR,               // 9
      CalendarContract.Events.EVENT_TIMEZONE,               // 10
      CalendarContract.Events.DURATION,                     // 11
      CalendarContract.Events.HAS_ALARM,                    // 12
      CalendarContract.Events.DELETED,                       // 13
      CalendarContract.Events.ORGANIZER,                       // 14
      CalendarContract.Events.ACCOUNT_NAME                       // 15
    ),
    selection,
    selectionArgs,
    null
  ) ?: return null

  // Collects each distinct strAccountname seen among device events; these later become the
  // UserModel account entries.
  val holidayEvents = ArrayList<String>()

  // Get existing events from preferences
  cachedEvents = ArrayList()
  // cachedEvents is reset to the stored list before the row loop, because the color lookups inside
  // it read this list.
  val json = spManager.getString("eventsListKey", null)
  val type = EventListType().type
  val saveEventslist = json?.let { Gson().fromJson<ArrayList<EventDetailModel>>(it, type)!! } ?: arrayListOf()
  cachedEvents.addAll(saveEventslist)
  TimeZone.getTimeZone("UTC").rawOffset

  // Process holiday events if country is selected
  if (PrefClass.getSavedHolidayList(context).size != 0) {
    // The asset maps an ISO code to years, each an array of objects with "date" in yyyy-MM-dd form
    // and "name". Every year listed for a country is loaded.
    val allCountries = PrefClass.getSavedHolidayList(context)
        try {
          // Read and parse JSON from assets
          val jsonString = context.assets.open("holidayjsonlist.json").bufferedReader().use { it.readText() }
          val jsonObject = JSONObject(jsonString)
          for (country in allCountries) {
            val isoCode = country.strISOCode
            // Countries missing from the asset are skipped.
            if (!jsonObject.has(isoCode)) continue
            val isoCodeObj = jsonObject.getJSONObject(isoCode)
            val yearKeys = isoCodeObj.keys()
            while (yearKeys.hasNext()) {
              val year = yearKeys.next()
              val yearArray = isoCodeObj.optJSONArray(year) ?: continue
              for (i in 0 until yearArray.length()) {
                val holiday = yearArray.getJSONObject(i)
                val rawDate = holiday.optString("date", null)
                val name = holiday.optString("name", "")

                // Entries without a date or a name are skipped.
                if (rawDate.isNullOrEmpty() || name.isNullOrEmpty()) continue

                // Parse the raw date into a CalendarDate
                val parsedDate = DatePatternFormatter.of("yyyy-MM-dd").parse(rawDate)
                val dateKey = CalendarDate(parsedDate.localMillis, parsedDate.chronology)

                // Create event object
                val holidayEvent = EventDetailModel()
                holidayEvent.eventName = name
                holidayEvent.eventColor = context.getColor(R.color.purple_200)

                holidayEvent.startPointTime =DatePatternFormatter.of("yyyy-MM-dd").parse(rawDate).atStartOfDay(null).millis
                // A holiday spans exactly one day from the start of its date.
                holidayEvent.stopPointTime = holidayEvent.startPointTime + TimeUnit.DAYS.toMillis(1)

                holidayEvent.isSetAllday = true
                holidayEvent.eventNoofday = 1
                holidayEvent.strCountryISOCode = country.strISOCode
                holidayEvent.eventNameList = arrayOf(name)
                holidayEvent.isHoliday = true


                // A date's first holiday heads it; the others are chained after it, as device events
                // are, and a name the date already lists is dropped.
                val head = eventsMap[dateKey]
                // Example: if two saved countries list the same name on one date, only the first
                // is kept; a second, different name is added to the head's eventNameList and
                // linked at the tail of the chain.
                if (head == null) eventsMap[dateKey] = holidayEvent
                else if (!head.eventNameList.contains(name)) {
                  head.eventNameList = head.eventNameList + name
                  generateSequence(head) { it.nextEventNode }.last().nextEventNode = holidayEvent
                }
              }
            }
          }

        } catch (e: Exception) {

        }
  }

  // Process device calendar events
  try {
  // The try only ensures the cursor is closed; an exception inside the loop still leaves this
  // method.
  while (cursor.moveToNext()) {

    cursor.getString(6)

    // Rows with a null or empty title are skipped entirely.
    if (cursor.getString(1) != null && cursor.getString(1).isNotEmpty()) {

      // DTSTART is read as a string and parsed; the key is the start day in the default time zone,
      // so an event is filed only under the day it starts, however many days it covers.
      val instant = ZonedTime(cursor.getString(3).toLong())
      val zone = TimeZones.defaultContext()
      val chronology = ChronologyProvider.cachedInstance ?: ChronologyProvider.getInstance()
      val date = ZonedTime(instant.millis, chronology.withZone(zone)).toDateKey()
      // The day already has a chain: walk to its tail so the new node can be linked after it.
      if (eventsMap.containsKey(date)) {
        val event = eventsMap[date]
        var lastEvent = event
        while (lastEvent?.nextEventNode != null) {
          lastEvent = lastEvent.nextEventNode
        }

        // Check if event name already exists (avoid duplicates)
        val currentEventNames = event?.eventNameList ?: arrayOf()
        // A title already listed for the day drops the whole row, even when it comes from another
        // calendar; the match is exact and case-sensitive.
        var nameExists = false
        for (name in currentEventNames) {
          if (name == cursor.getString(1)) {
            nameExists = true
            break
          }
        }

        if (nameExists) continue

        // Add new event name to list
        var newNames = Arrays.copyOf(currentEventNames, currentEventNames.size + 1)
        // eventNameList lives only on the head; copyOf grows it by one slot for the new title.
        newNames[newNames.size - 1] = cursor.getString(1)
        event?.eventNameList = newNames

        // Create new event node with details
        val eventDetail = EventDetailModel()
        eventDetail.idEvent = cursor.getInt(0)
        eventDetail.startPointTime = cursor.getLong(3)
        eventDetail.stopPointTime = cursor.getLong(4)
        // A non-null DURATION at index 11 replaces DTEND, as in getEventsById.
        if (cursor.getString(11) != null) {
          eventDetail.stopPointTime = eventDetail.startPointTime + parseDurationMillis(cursor.getString(11))
        }
        eventDetail.isSetAllday = cursor.getInt(7) == 1
        eventDetail.eventTimezone = cursor.getString(10)
        eventDetail.eventName = cursor.getString(1)
        // strAccountname is first the calendar display name, then overwritten: ORGANIZER when it
        // equals "My Calendars", otherwise ACCOUNT_NAME. The account filter later matches this
        // value against selected userEmail values.
        eventDetail.strAccountname = cursor.getString(6)
        eventDetail.hasAlarm = cursor.getInt(12)
        eventDetail.isDeletedEvent = cursor.getString(13)
        eventDetail.strDescription = cursor.getString(2)
        eventDetail.strAccountname = if (cursor.getString(14) =="My Calendars") cursor.getString(14) else cursor.getString(15)

        // Each account name is recorded once, in first-seen order.
        if(!holidayEvents.contains(eventDetail.strAccountname))
        {
          holidayEvents.add(eventDetail.strAccountname!!)
        }

        // Calculate event duration
        val diff = eventDetail.stopPointTime - eventDetail.startPointTime
        // Day count by span, diff = end − start: above 86,400,000 ms, a timed event (ALL_DAY 0)
        // gets a day added to its end, the event is marked all-day and counts the days from the
        // start of its first day to the end of its last in its own time zone; below, eventNoofday
        // is 0; at exactly one day, as for a midnight-to-midnight all-day event, it is 1. A 2-hour
        // meeting has diff 7,200,000 and gets 0.
        if (diff > DAY_IN_MILLIS) {
          if (cursor.getInt(7) == 0) {
            eventDetail.stopPointTime += DAY_IN_MILLIS
          }
          val start =
            ZonedTime(
                eventDetail.startPointTime,
                TimeZones.forId(eventDetail.eventTimezone)
            ).setTime(0, 0, 0, 0)
          val end =
            ZonedTime(
                eventDetail.stopPointTime,
                TimeZones.forId(eventDetail.eventTimezone)
            ).setTime(23, 59, 59, 999)
            eventDetail.isSetAllday = true
            eventDetail.eventNoofday = ZonedTime.daysBetween(start, end).days
        } else if (diff < DAY_IN_MILLIS) {
          0.also { eventDetail.eventNoofday = it } // less than 24 hours
        } else {
          eventDetail.eventNoofday = 1 // exactly 24 hours
        }
          // Use the cached color if known
          if (!containsEventId(eventDetail.idEvent)) {
            // Same color rules as getEventsById: EVENT_COLOR at index 8 when non-zero, otherwise
            // keyword checks on title, description and calendar display name.
            if (cursor.getInt(8) == 0) {
              if (cursor.getString(1).contains(
                  "birthday",
                  true
                ) || cursor.getString(1).contains("bday", true) || cursor.getString(1).contains(
                  "jayanti",
                  true
                )
              ) {
                eventDetail.eventColor = context.getColor(R.color.defaultBirthday_col)
              } else {
                try {
                  if (cursor.getString(1)?.contains(
                      "Holiday",
                      true
                    ) == true || cursor.getString(2)?.contains("Holiday", true) == true
                  ) {
                    eventDetail.eventColor = context.getColor(R.color.defaultHolioday_col)
                  } else {
                    if (cursor.getString(6)?.contains(
                        "Holiday Calendar",
                        true
                      ) == true
                    ) {
                      eventDetail.eventColor = context.getColor(R.color.defaultHolioday_col)
                    } else {
                      eventDetail.eventColor = context.getColor(R.color.defaultEvent_col)
                    }
                  }
                } catch (_: Exception) {

                }
              }
            } else eventDetail.eventColor = cursor.getInt(8)
            // A newly seen event is appended to cachedEvents, so a later row with the same _ID in
            // this query reuses its color.
            cachedEvents.add(eventDetail)
            eventList.add(eventDetail)

          } else {
            val color = getEventColor(eventDetail.idEvent)
            eventDetail.eventColor = color!!
            eventList.add(eventDetail)
          }

          if (lastEvent != null) {
            lastEvent.nextEventNode = eventDetail
          }
      } else {
        // First event for this date
        val newEvent = EventDetailModel()
        newEvent.idEvent = cursor.getInt(0)
        newEvent.startPointTime = cursor.getLong(3)
        newEvent.stopPointTime = cursor.getLong(4)
        if (cursor.getString(11) != null) {
          newEvent.stopPointTime = newEvent.startPointTime + parseDurationMillis(cursor.getString(11))
        }
        newEvent.strAccountname = cursor.getString(6)
        newEvent.eventTimezone = cursor.getString(10)
        newEvent.eventNameList = arrayOf(cursor.getString(1))
        newEvent.isSetAllday = cursor.getInt(7) == 1
        newEvent.eventName = cursor.getString(1)
        newEvent.hasAlarm = cursor.getInt(12)
        newEvent.isDeletedEvent = cursor.getString(13)
        // Only the first event of a day records ACCOUNT_NAME in account_nameExtra.
        newEvent.account_nameExtra = cursor.getString(15)
        newEvent.strDescription = cursor.getString(2)
        newEvent.strAccountname = if (cursor.getString(14) =="My Calendars") cursor.getString(14) else cursor.getString(15)
        if(!holidayEvents.contains(newEvent.strAccountname))
        {
          holidayEvents.add(newEvent.strAccountname!!)
        }
        val diff = newEvent.stopPointTime - newEvent.startPointTime
        // Same span rules as for chained events above.
        if (diff > DAY_IN_MILLIS) {

            if (cursor.getInt(7) == 0) {
              newEvent.stopPointTime += DAY_IN_MILLIS
            }
          newEvent.isSetAllday = true
          val start =
            ZonedTime(
                newEvent.startPointTime,
                TimeZones.forId(newEvent.eventTimezone)
            ).setTime(0, 0, 0, 0)
          val end =
            ZonedTime(
                newEvent.stopPointTime,
                TimeZones.forId(newEvent.eventTimezone)
            ).setTime(23, 59, 59, 999)
          newEvent.eventNoofday = ZonedTime.daysBetween(start, end).days
        } else if (diff < DAY_IN_MILLIS) {
          0.also { newEvent.eventNoofday = it } // less than 24 hours
        } else {
          newEvent.eventNoofday = 1 // exactly 24 hours
        }
        // Use the cached color if known
        if (!containsEventId(newEvent.idEvent)) {
          if (cursor.getInt(8) == 0) {
            if (cursor.getString(1).contains("birthday", true) || cursor.getString(1).contains("bday", true) || cursor.getString(1).contains(
                "jayanti",
                true
              )
            ) {
              newEvent.eventColor = context.getColor(R.color.defaultBirthday_col)
            } else {
              try {


                if (cursor.getString(1)?.contains("Holiday", true) == true || cursor.getString(2)?.contains("Holiday", true) == true) {
                  newEvent.eventColor = context.getColor(R.color.defaultHolioday_col)
                } else {
                  if (cursor.getString(6)?.contains(
                      "Holiday Calendar",
                      true
                    ) == true
                  ) {
                    newEvent.eventColor = context.getColor(R.color.defaultHolioday_col)
                  } else {
                    newEvent.eventColor = context.getColor(R.color.defaultEvent_col)
                  }
                }
              } catch (_: Exception) {

              }
            }
          } else newEvent.eventColor = cursor.getInt(8)
          cachedEvents.add(newEvent)
          eventList.add(newEvent)
        } else {

          // Here a failed color lookup is ignored and eventColor keeps the model's default.
          try {
            val color = getEventColor(newEvent.idEvent)
            newEvent.eventColor = color!!
          } catch (_: Exception) {
          }
          eventList.add(newEvent)
        }
          // The new node becomes the head of this day's chain.
          eventsMap[date] = newEvent

      }

    }
  }
  } finally {
    // Closed in finally, so an exception while reading rows does not leave the cursor open.
    cursor.close()
  }
  // Save updated events list back to preferences

  val updatedEventsString = Gson().toJson(eventList)
  // Only device events, not holidays, are stored under "eventsListKey", and the next call reloads
  // them into cachedEvents. DateTimeUtils.cachedItems gets the same list object as cachedEvents,
  // until cachedEvents is next replaced.
  DateTimeUtils.cachedItems = cachedEvents

  val editor = spManager.edit()
  editor.putString("eventsListKey", updatedEventsString)
  editor.apply()
  try {
    // The account named "Holidays in India" is removed here, so it is not added to the account
    // list.
    if (holidayEvents.size != 0 && holidayEvents.contains("Holidays in India")) {
      holidayEvents.remove("Holidays in India")
    }
    // With no account names the map is returned unfiltered and the account list is left as it is.
    if(holidayEvents.size==0)return eventsMap
    val holidayEventsUserModel = holidayEvents.filterNotNull().map { UserModel(it) }
    val eventItem = ArrayList(holidayEventsUserModel)

    val cacheList = DateTimeUtils.generalItemList
    // generalItemList is cleared and refilled in place; when it is null the !! throws, and the
    // outer catch then leads to the unfiltered return.
    cacheList!!.clear()
    cacheList!!.addAll(eventItem)
    // With a stored account list the events are filtered; without one, the names are saved below
    // as the first account list and everything is returned.
    if (PrefClass.getEventAccountList(context) != null) {
      mergeUserAccounts(context, eventItem)
      // The list is read again after merging; only entries with isUserSelect true contribute their
      // userEmail to the selection.
      var userModelList = PrefClass.getEventAccountList(context)
      val selectedEmails = userModelList
        ?.filterNotNull() // remove null items
        ?.filter { it?.isUserSelect ?: false } // only selected
        ?.mapNotNull { it?.userEmail } // safely get emails, drop nulls
        ?.toSet() ?: emptySet() // return empty set if list is null
      // Each event is kept or dropped by its own account; a day's kept events are chained again
      // under the first of them, which lists their names. isHoliday is checked first, so
      // holidays, which have no account name, never reach the strAccountname!! check.
      val filteredEventsMap = LinkedHashMap<CalendarDate, EventDetailModel>()
      for ((date, head) in eventsMap) {
        // Example: a chain holiday → A (account x) → B (account y) with only y selected keeps
        // holiday → B, and the head's names become the holiday's name and B's.
        val kept = generateSequence(head) { it.nextEventNode }.filter { event ->
          event.isHoliday || event.strAccountname!!.isEmpty() || selectedEmails.contains(event.strAccountname)
        }.toList()
        // Relinking cuts the dropped nodes out of the chain; the last kept node's link becomes
        // null.
        kept.forEachIndexed { i, event -> event.nextEventNode = kept.getOrNull(i + 1) }
        // A day whose events are all dropped gets no entry, and the result keeps eventsMap's
        // iteration order.
        if (kept.isNotEmpty()) filteredEventsMap[date] = kept[0].apply { eventNameList = kept.map { it.eventName }.toTypedArray() }
      }

      //  Get the filtered events
      return filteredEventsMap
    }

    // Reached only when no account list is stored: the account names are saved as a new list, each
    // UserModel built from its name alone.
    try {
      val editor = context.getSharedPreferences("MyCountryPref", Context.MODE_PRIVATE).edit()
      val updatedJson = Gson().toJson(eventItem)
      editor.putString("event_account_list", updatedJson)
      editor.apply()
    } catch (e: Exception) {
    }
  } catch (e: Exception) {
  }

  // Reached when there are no account names, no stored account list, or an exception in the
  // account step; the map is unfiltered.
  return eventsMap
}

  /**
   * Returns null when no row matches. Title, description, display name and time zone default to
   * empty strings. A non-null DURATION replaces DTEND, as in getEventsInRange.
   */
  @JvmStatic
  fun getEventById(context: Context, eventId: Long): EventDetailModel? {
    // Stays null unless moveToFirst finds a row; only the first row is read.
    var out: EventDetailModel? = null

    val contentResolver = context.contentResolver
    val eventUri = CalendarContract.Events.CONTENT_URI

    // Query for a single event by ID
    val selection = "_id = ?"
    val selectionArgs = arrayOf(eventId.toString())

    // Columns are read by name through getColumnIndexOrThrow, so the projection order does not
    // matter here.
    val cursor = contentResolver.query(
      eventUri,
      arrayOf(
        CalendarContract.Events._ID,
        CalendarContract.Events.TITLE,
        CalendarContract.Events.DESCRIPTION,
        CalendarContract.Events.DTSTART,
        CalendarContract.Events.DTEND,
        CalendarContract.Events.EVENT_LOCATION,
        CalendarContract.Events.CALENDAR_DISPLAY_NAME,
        CalendarContract.Events.ALL_DAY,
        CalendarContract.Events.EVENT_COLOR,
        CalendarContract.Events.CALENDAR_COLOR,
        CalendarContract.Events.EVENT_TIMEZONE,
        CalendarContract.Events.DURATION,
        CalendarContract.Events.HAS_ALARM,
        CalendarContract.Events.DELETED,
        CalendarContract.Events.ORGANIZER,
        CalendarContract.Events.ACCOUNT_NAME
      ),
      selection,
      selectionArgs,
      null
    )

    cursor?.use {
      if (it.moveToFirst()) {
        out = EventDetailModel().apply {
          idEvent = it.getInt(it.getColumnIndexOrThrow(CalendarContract.Events._ID))
          eventName = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.TITLE)).orEmpty()
          strDescription = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.DESCRIPTION)).orEmpty()

          startPointTime = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTSTART))
          stopPointTime = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTEND))
          val duration = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.DURATION))
          if (duration != null) {
            stopPointTime = startPointTime + parseDurationMillis(duration)
          }

          strAccountname = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.CALENDAR_DISPLAY_NAME)).orEmpty()
          isSetAllday = it.getInt(it.getColumnIndexOrThrow(CalendarContract.Events.ALL_DAY)) == 1

          // EVENT_COLOR is used as it is, without the cached-color or keyword fallbacks of the
          // list methods.
          eventColor = it.getInt(it.getColumnIndexOrThrow(CalendarContract.Events.EVENT_COLOR))

          eventTimezone = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.EVENT_TIMEZONE)).orEmpty()
          hasAlarm = it.getInt(it.getColumnIndexOrThrow(CalendarContract.Events.HAS_ALARM))

          // Unlike getEventsById, a null DELETED stays null.
          isDeletedEvent = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.DELETED))
        }
      }
    }

    return out
  }
  /**
   * Returns a flat list of today's holidays for the saved countries plus provider events starting
   * between the start of today and just before the same day one month on, leaving out rows whose
   * DELETED is not "0". Without READ_CALENDAR, or when the query gives no cursor, the list is
   * empty. It neither reads nor changes cachedEvents and writes no preferences.
   */
  @JvmStatic
  fun getMonthEvents(context: Context): ArrayList<EventDetailModel>{
    val eventsMap = HashMap<CalendarDate, ArrayList<EventDetailModel>>()
    val eventList = ArrayList<EventDetailModel>()
    val startDate = CalendarDate()
    val monthStart = startDate.atStartOfDay(null).millis

    // Both bounds come from today: for a day D the window runs from the start of D to 1 ms before
    // the start of D one month later, and the selection includes both ends.
    val monthEnd = startDate.plusMonths(1).atStartOfDay(null).millis - 1 // 1 ms before the start of next month
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) ==
      PackageManager.PERMISSION_GRANTED) {
      // The bounds are concatenated into the selection as plain numbers, with no selection
      // arguments.
      val cursor: Cursor? = context.contentResolver.query(
        CalendarContract.Events.CONTENT_URI,
        arrayOf(
          CalendarContract.Events._ID,                    // 0
          CalendarContract.Events.TITLE,                        // 1
          CalendarContract.Events.DESCRIPTION,                  // 2
          CalendarContract.Events.DTSTART,                      // 3
          CalendarContract.Events.DTEND,                        // 4
          CalendarContract.Events.EVENT_LOCATION,               // 5
          CalendarContract.Events.CALENDAR_DISPLAY_NAME,        // 6
          CalendarContract.Events.ALL_DAY,                      // 7
          CalendarContract.Events.EVENT_COLOR,                  // 8
          CalendarContract.Events.CALENDAR_COLOR,               // 9
          CalendarContract.Events.EVENT_TIMEZONE,               // 10
          CalendarContract.Events.DURATION,                     // 11
          CalendarContract.Events.HAS_ALARM,                    // 12
          CalendarContract.Events.DELETED                       // 13
        ),
        "(( dtstart >= "
                + monthStart
                + " ) AND ( dtstart <= "
                + monthEnd
                + " ))",
        null,
        null
      )

      // Initialize events map from cursor

      cursor?.use {
        // Process holiday events if country is selected
        if (PrefClass.getSavedHolidayList(context).isNotEmpty()) {
          // Holidays are handled inside the cursor block, so they are skipped when the query gives
          // no cursor.
          val allCountries = PrefClass.getSavedHolidayList(context)
          try {
            // Read and parse JSON from assets
            val jsonString = context.assets.open("holidayjsonlist.json").bufferedReader().use { it.readText() }
            val jsonObject = JSONObject(jsonString)
            val today = CalendarDate()
            val todayString = today.format("yyyy-MM-dd")
            for (country in allCountries) {
              val isoCode = country.strISOCode
              if (!jsonObject.has(isoCode)) continue
              val isoCodeObj = jsonObject.getJSONObject(isoCode)
              val yearKeys = isoCodeObj.keys()
              while (yearKeys.hasNext()) {
                val year = yearKeys.next()
                val yearArray = isoCodeObj.optJSONArray(year) ?: continue
                for (i in 0 until yearArray.length()) {
                  val holiday = yearArray.getJSONObject(i)
                  val rawDate = holiday.optString("date", null)

                  val name = holiday.optString("name", "")

                  // Entries without a date or name are skipped, and only a date string equal to
                  // today's yyyy-MM-dd is kept, so holidays later in the window are not included.
                  if (rawDate == null || name.isEmpty()) continue

                  // Only show today's holiday
                  if (rawDate != todayString) continue

                  // Create event object
                  val holidayEvent = EventDetailModel()
                  holidayEvent.eventName = name
                  holidayEvent.eventColor = context.getColor(R.color.purple_200)

                  holidayEvent.startPointTime =DatePatternFormatter.of("yyyy-MM-dd").parse(rawDate).atStartOfDay(null).millis
                  holidayEvent.stopPointTime = holidayEvent.startPointTime + TimeUnit.DAYS.toMillis(1)

                  holidayEvent.isSetAllday = true
                  holidayEvent.eventNoofday = 1
                  holidayEvent.strCountryISOCode = country.strISOCode
                  holidayEvent.eventNameList = arrayOf(name)

                  // Holidays are filed under today's CalendarDate in a plain list per day, not a
                  // nextEventNode chain, and isHoliday is not set.
                  val date = today
                  // Check if a list already exists for the date; if not, create a new one
                  if (eventsMap[date] == null) {
                    eventsMap[date] = ArrayList()
                  }

                  // Add the holiday event to the list for the specified date
                  val eventsList = eventsMap[date]
                  eventsList?.add(holidayEvent)


                }
              }
            }

          } catch (e: Exception) {

          }
        }

// Start from the first event
        if (it.moveToFirst()) {
          do {

              // Create new event
              val newEvent = EventDetailModel()

              // Day of the event's start in the default time zone
            val instant = ZonedTime(cursor.getString(3).toLong())
            val zone = TimeZones.defaultContext()
            val chronology = ChronologyProvider.cachedInstance ?: ChronologyProvider.getInstance()
            // The key is the start day in the default time zone, as in getEventsInRange.
            val date = ZonedTime(instant.millis, chronology.withZone(zone)).toDateKey()

            // Set event details using getLong() for timestamps
              newEvent.idEvent = it.getInt(0)
              // DURATION is not applied here, so stopPointTime is DTEND as stored.
              newEvent.startPointTime = it.getLong(3)
              newEvent.stopPointTime = it.getLong(4)
              newEvent.eventName = it.getString(1)
              newEvent.isSetAllday = it.getInt(7) == 1

              // Set event color using getInt()
              if (cursor.getInt(8) ==0){

                // Same color rules as the other list methods, but with no cached-color lookup.
                if (cursor.getString(1)?.contains("birthday", true) == true ||  cursor.getString(1)?.contains("bday", true) == true || cursor.getString(1)?.contains("jayanti", true) == true )
                {
                  newEvent.eventColor = context.getColor(R.color.defaultBirthday_col)


                }
                else{
                  try{
                  if (cursor.getString(1)?.contains("Holiday", true) == true || cursor.getString(2)?.contains("Holiday", true) == true)
                  {
                    newEvent.eventColor = context.getColor(R.color.defaultHolioday_col)

                  }
                  else{
                    if(cursor.getString(6)?.contains("Holiday Calendar", true) == true)
                    {
                      newEvent.eventColor = context.getColor(R.color.defaultHolioday_col)
                    }else {
                      newEvent.eventColor = context.getColor(R.color.defaultEvent_col)
                    }
                  }
                }catch (_:Exception){

                }
                  }
              }
              else
                newEvent.eventColor = cursor.getInt(8)

              newEvent.hasAlarm = it.getInt(12)
              newEvent.isDeletedEvent = it.getString(13)
              newEvent.strDescription = it.getString(2)
                // This if governs the whole add below: only rows whose DELETED equals "0" are
                // kept, and String?.equals treats a null value as unequal.
                if(newEvent.isDeletedEvent.equals("0", false))
              // Holidays were added before the row loop, so within one key's list they come before
              // device events.
              if (eventsMap.containsKey(date)) {
                eventsMap[date]?.add(newEvent)
              }
              else
                eventsMap[date] = newEvent?.let { it1 -> arrayListOf(it1) }!!

          } while (it.moveToNext())
        }
      }

      // Close the cursor
      cursor?.close()
    }


    // Process events if there are any
          eventsMap.let {
            // Flattening follows HashMap order, so days come out in no set order; within a day,
            // insertion order is kept.
            for (events in it.values) {
              for (node in events) {
                 eventList.add(node)
              }
            }
          }
    return eventList
   }
   /**
    * Returns the color of the first cachedEvents entry with this id, or null when none matches;
    * the answer depends on which list method last refilled cachedEvents.
    */
   @JvmStatic
fun getEventColor(eventId: Int): Int? {
        return EventRepository.cachedEvents.firstOrNull {it: EventDetailModel -> it.idEvent == eventId }?.eventColor

    }
  /**
   * Picks the app_logo drawable for today's day of month, formatted as two digits in the default
   * locale and time zone, so "07" becomes 7.
   */
  @JvmStatic
  fun getDayLogoDrawable(hostActivity: HostActivity): Drawable? {
    val dateFormat = SimpleDateFormat("dd", Locale.getDefault())
    val dayNumberString = dateFormat.format(System.currentTimeMillis())

    // toIntOrNull gives null for text that is not a number, and the method then returns null.
    var dayNumber = dayNumberString.toIntOrNull() // Convert string to integer

    return dayNumber?.let {
      val drawableRes = when (it) {
        1 -> R.drawable.app_logo_1
        2 -> R.drawable.app_logo_2
        3 -> R.drawable.app_logo_3
        4 -> R.drawable.app_logo_4
        5 -> R.drawable.app_logo_5
        6 -> R.drawable.app_logo_6
        7 -> R.drawable.app_logo_7
        8 -> R.drawable.app_logo_8
        9 -> R.drawable.app_logo_9
        10 -> R.drawable.app_logo_10
        11 -> R.drawable.app_logo_11
        12 -> R.drawable.app_logo_12
        13 -> R.drawable.app_logo_13
        14 -> R.drawable.app_logo_14
        15 -> R.drawable.app_logo_15
        16 -> R.drawable.app_logo_16
        17 -> R.drawable.app_logo_17
        18 -> R.drawable.app_logo_18
        19 -> R.drawable.app_logo_19
        20 -> R.drawable.app_logo_20
        21 -> R.drawable.app_logo_21
        22 -> R.drawable.app_logo_22
        23 -> R.drawable.app_logo_23
        24 -> R.drawable.app_logo_24
        25 -> R.drawable.app_logo_25
        26 -> R.drawable.app_logo_26
        27 -> R.drawable.app_logo_27
        28 -> R.drawable.app_logo_28
        29 -> R.drawable.app_logo_29
        30 -> R.drawable.app_logo_30
        31 -> R.drawable.app_logo_28
        else -> null
      }

      // getDrawable needs a Context, which hostActivity is passed as.
      drawableRes?.let { res -> ContextCompat.getDrawable(hostActivity, res) }
    }
  }
  /**
   * True when any cachedEvents entry has this id; getEventsById and getEventsInRange use it to
   * choose between the cached color and one derived from the row.
   */
  @JvmStatic
fun containsEventId(eventId: Int): Boolean {
        return !cachedEvents.isEmpty() && cachedEvents.any { it.idEvent == eventId }
    }
}
