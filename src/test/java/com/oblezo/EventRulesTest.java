/*
 * Robolectric tests of the date rules in Utils and Event: rolling passed events forward, picking
 * the nearest coming event, mapping list positions to event indexes and moving Hijri dates. Utils
 * keeps state in static fields shared by all tests, and calculateTwoDateDiffer both returns a day
 * count and writes the rolled date back into the event.
 */
package com.oblezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.oblezo.Data.Event;
import com.oblezo.Enum.CalendarType;
import com.oblezo.Enum.IntervalType;
import com.oblezo.Utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventRulesTest {
    private static final int HIJRI = CalendarType.UMALQURA.ordinal();
    private static final int GREGORIAN = CalendarType.GREGORIAN.ordinal();

    @Test
    public void passedEventsRollToTheirNextOccurrence() {
        // next is the first of this month, or of next month when today is past the 1st: on the
        // 15th of March it is 1 April, on 1 March it stays 1 March.
        Calendar today = new GregorianCalendar();
        Calendar next = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
        if (today.get(Calendar.DAY_OF_MONTH) != 1) {
            next.add(Calendar.MONTH, 1);
        }
        // A monthly event dated on the 1st a year ago must roll forward to next, and the new month
        // must be written into the event.
        Event monthly = new Event("m", 1, today.get(Calendar.MONTH), today.get(Calendar.YEAR) - 1, IntervalType.MONTHLY.ordinal(), GREGORIAN);
        assertEquals(daysFromToday(next), Utils.calculateTwoDateDiffer(monthly));
        assertEquals(next.get(Calendar.MONTH), monthly.getMonth());

        UmmalquraCalendar hijriToday = new UmmalquraCalendar();
        int hijriYear = hijriToday.get(Calendar.YEAR);
        // Two Hijri years back; after rolling, the count is under 356 because a Hijri year has 354
        // or 355 days.
        Event yearly = new Event("y", 1, hijriToday.get(Calendar.MONTH), hijriYear - 2, IntervalType.YEARLY.ordinal(), HIJRI);
        int days = Utils.calculateTwoDateDiffer(yearly);
        assertTrue(days >= 0 && days < 356);
        assertTrue(yearly.getYear() == hijriYear || yearly.getYear() == hijriYear + 1);
        assertEquals(days, daysFromToday(new UmmalquraCalendar(yearly.getYear(), yearly.getMonth(), yearly.getDay())));

        // A once event in the past is not moved: its count stays negative and its year stays 2020.
        Event once = new Event("o", 1, 2, 2020, IntervalType.ONCE.ordinal(), GREGORIAN);
        assertTrue(Utils.calculateTwoDateDiffer(once) < 0);
        assertEquals(2020, once.getYear());

        // A daylight-saving change before the event loses no day.
        TimeZone zone = TimeZone.getDefault();
        Calendar summer = new GregorianCalendar(), event = new GregorianCalendar(), winter = new GregorianCalendar();
        summer.add(Calendar.DAY_OF_MONTH, 10);
        event.add(Calendar.DAY_OF_MONTH, 20);
        winter.add(Calendar.DAY_OF_MONTH, 100);
        // A zone with today's offset whose daylight saving begins 10 days ahead and ends 100 days
        // ahead, so the span to the event 20 days ahead is one hour short of 20 whole days, and 20
        // is still expected.
        TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()), "summer in 10 days",
                summer.get(Calendar.MONTH), summer.get(Calendar.DAY_OF_MONTH), 0, 0,
                winter.get(Calendar.MONTH), winter.get(Calendar.DAY_OF_MONTH), 0, 0));
        try {
            assertEquals(20, Utils.calculateTwoDateDiffer(new Event("e", event.get(Calendar.DAY_OF_MONTH),
                    event.get(Calendar.MONTH), event.get(Calendar.YEAR), IntervalType.ONCE.ordinal(), GREGORIAN)));
        } finally {
            // The default zone is restored in finally, even after a failed assert, so later tests
            // don't run in the altered zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void comingEventIsTheNearestNotYetPassed() {
        Calendar today = new GregorianCalendar();
        ArrayList<Event> events = new ArrayList<>(Arrays.asList(
                event("passed", -3), event("far", 30), event("near", 5), event("near too", 5)));
        Utils.getComingEvent(events);
        // Of the two events 5 days ahead the first one listed wins, at index 2; the one 3 days
        // past is skipped.
        assertEquals("near", Utils.comingEvent.eventName);
        assertEquals(2, Utils.comingEventIndex);
        assertEquals(5, Utils.getEventRemainDays(2));

        Utils.getComingEvent(new ArrayList<>(Arrays.asList(event("passed", -3))));
        assertEquals(null, Utils.comingEvent);
        assertEquals(-1, Utils.comingEventIndex);
    }

    @Test
    public void visiblePositionsMapToEventIndexes() {
        Utils.invisibleEvents.clear();
        Utils.invisibleEvents.add("hidden by name");
        // b is hidden through its visible flag and the second event through its name in
        // invisibleEvents, leaving a and c: position 0 maps to index 0 and position 1 to index 3.
        Utils.events = new ArrayList<>(Arrays.asList(event("a", 1), event("hidden by name", 2), event("b", 3), event("c", 4)));
        Utils.events.get(2).visible = false;
        assertEquals(2, Utils.getToDisplayEventsCount());
        assertEquals(0, Utils.getIndex(0));
        assertEquals(3, Utils.getIndex(1));
        Utils.invisibleEvents.clear();
    }

    @Test
    public void hijriMonthsMoveAcrossTheYearEndAndKeepTheDayInTheMonth() {
        Event event = new Event("e", 29, 11, 1447, 0, HIJRI);
        event.add(Calendar.MONTH, 1);
        assertEquals(Arrays.asList(1448, 0, 29), Arrays.asList(event.getYear(), event.getMonth(), event.getDay()));
        event.add(Calendar.MONTH, -1);
        assertEquals(Arrays.asList(1447, 11, 29), Arrays.asList(event.getYear(), event.getMonth(), event.getDay()));
        event = new Event("e", 30, 0, 1447, 0, HIJRI);
        event.add(Calendar.MONTH, 1);
        // Month 1 of 1447 has only 29 days, so day 30 becomes 29; the month total 1447 * 12 + 0 +
        // 1 = 17365 splits back into year 1447 and month 1.
        assertEquals(Arrays.asList(1447, 1, 29), Arrays.asList(event.getYear(), event.getMonth(), event.getDay()));
        event.add(Calendar.YEAR, 1);
        assertEquals(Arrays.asList(1448, 1, 29), Arrays.asList(event.getYear(), event.getMonth(), event.getDay()));
    }

    /** A once Gregorian event this many days from today, its month 1-based as the database has it. */
    private static Event event(String name, int daysFromToday) {
        Calendar date = new GregorianCalendar();
        date.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new Event(name, date.get(Calendar.DAY_OF_MONTH), date.get(Calendar.MONTH) + 1, date.get(Calendar.YEAR), IntervalType.ONCE.ordinal(), GREGORIAN);
    }

    private static int daysFromToday(Calendar date) {
        // Rounds the gap in milliseconds to whole days, so an hour of daylight saving either way
        // doesn't change the count.
        return (int) Math.round((double) (date.getTimeInMillis() - Utils.getCurrentDate().getTime()) / TimeUnit.DAYS.toMillis(1));
    }
}
