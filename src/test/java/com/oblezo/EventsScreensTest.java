/*
 * Robolectric screen tests that load database content from JSON through Screens, open each screen
 * from the home activity by its button and compare the texts shown. The setup stores two once
 * Gregorian events 10 and 20 days ahead and one that passed in 2020, in the order later, soon,
 * gone, which the tests rely on when reading Utils.events by index.
 */
package com.oblezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.oblezo.Activity.CommingEventActivity;
import com.oblezo.Activity.CurrentDateActivity;
import com.oblezo.Activity.EventsActivity;
import com.oblezo.Activity.EventsMangmentActivity;
import com.oblezo.Activity.MainActivity;
import com.oblezo.Activity.SplashActivity;
import com.oblezo.Data.Event;
import com.oblezo.Enum.CalendarType;
import com.oblezo.Enum.IntervalType;
import com.oblezo.Utility.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventsScreensTest {
    private final Calendar soon = Calendar.getInstance();
    private final Calendar later = Calendar.getInstance();

    @Before
    public void database() throws Exception {
        // Names hidden by an earlier test would otherwise still hide rows here, since Utils keeps
        // them in a static field.
        Utils.invisibleEvents.clear();
        soon.add(Calendar.DAY_OF_MONTH, 10);
        later.add(Calendar.DAY_OF_MONTH, 20);
        // In the passed event an eventInterval of 2 is ONCE and a calendarType of 1 is GREGORIAN.
        Screens.database("{\"Events\": [" + StartTest.event("later", later) + "," + StartTest.event("soon", soon)
                + ",{\"eventName\": \"gone\", \"day\": 1, \"month\": 3, \"year\": 2020, \"eventInterval\": 2, \"calendarType\": 1}]}");
    }

    @Test
    public void remainingDaysListShowsEachVisibleEvent() {
        Utils.invisibleEvents.add("later");
        EventsActivity events = Screens.open(Screens.home(), R.id.b_events, EventsActivity.class).get();

        List<String> row = Screens.texts(Screens.row(events, R.id.events_contaner, "soon"));
        Event event = Utils.events.get(1);
        // A row reads name, remaining days, the Hijri date, the Gregorian date as day/month/year,
        // and one label naming both the interval and the calendar.
        assertEquals(Arrays.asList("soon", "10", Utils.displayDate(event, CalendarType.UMALQURA),
                String.format("%1$td/%1$tm/%1$tY", soon), "مرة واحدة ميلادي"), row);
        // A passed event keeps its row, with a negative count.
        assertTrue(Screens.texts(Screens.row(events, R.id.events_contaner, "gone")).get(1).startsWith("-"));
        assertNull(Screens.row(events, R.id.events_contaner, "later"));
    }

    @Test
    public void comingEventScreenShowsTheNearestEventOrAMessage() throws Exception {
        CommingEventActivity coming = Screens.open(Screens.home(), R.id.b_coming_event, CommingEventActivity.class).get();
        List<String> texts = Screens.texts(coming.findViewById(R.id.comming_event_contaner));
        assertTrue(texts.containsAll(Arrays.asList(coming.getString(R.string.this_event), "soon",
                "10 " + coming.getString(R.string.days), String.format("%1$td/%1$tm/%1$tY", soon),
                Utils.interval_types[IntervalType.ONCE.ordinal()], Utils.calendar_types[1])));

        // With only the passed event left, reopening the screen must show the no_coming_event
        // message.
        Screens.database("{\"Events\": [{\"eventName\": \"gone\", \"day\": 1, \"month\": 3, \"year\": 2020, \"eventInterval\": 2, \"calendarType\": 1}]}");
        coming = Screens.open(Screens.home(), R.id.b_coming_event, CommingEventActivity.class).get();
        assertTrue(Screens.texts(coming.findViewById(R.id.comming_event_contaner)).contains(coming.getString(R.string.no_coming_event)));
    }

    @Test
    public void currentDateScreenShowsTodayInBothCalendars() {
        CurrentDateActivity today = Screens.open(Screens.home(), R.id.b_current_date, CurrentDateActivity.class).get();
        List<String> texts = Screens.texts(today.findViewById(R.id.current_date_contaner));
        // The current date screen shows the weekday first, then the Hijri date, then the Gregorian
        // date.
        assertEquals(Arrays.asList(Utils.displayCurrentDate(CalendarType.GREGORIAN, "EEEE"),
                Utils.displayCurrentDate(CalendarType.UMALQURA, ""),
                Utils.displayCurrentDate(CalendarType.GREGORIAN, "")), texts);
        assertFalse(texts.get(1).equals(texts.get(2)));
    }

    @Test
    public void uncheckedEventStaysHiddenAfterARestart() throws Exception {
        MainActivity main = Screens.home();
        ActivityController<EventsMangmentActivity> settings = Screens.open(main, R.id.b_events_setting, EventsMangmentActivity.class);
        CheckBox soonBox = Screens.row(settings.get(), R.id.events_manager_contaner, "soon").findViewById(R.id.item_visibility_state);
        assertTrue(soonBox.isChecked());
        soonBox.performClick();
        // The screen is paused and stopped before the restart, as it would be on leaving.
        settings.pause().stop();

        // Forgetting the hidden names in memory and running the splash again forces them to be
        // read back from storage, so soon staying hidden proves the choice was kept.
        Utils.invisibleEvents.clear();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartApp.waitForNextActivity(splash);
        EventsActivity events = Screens.open(Screens.home(), R.id.b_events, EventsActivity.class).get();
        assertNull(Screens.row(events, R.id.events_contaner, "soon"));
        assertNotNull(Screens.row(events, R.id.events_contaner, "later"));
    }
}
