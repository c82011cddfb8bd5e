/*
 * Checks app start-up against saved preferences and the local JSON database. The splash must
 * restore the hidden-event set and hand over to the home screen. The home screen must load events,
 * the coming event and photos from the file that Screens.database names, and show its error text
 * when the file can't be read. Utils keeps this state statically, so a test that depends on it
 * being empty resets it first.
 */
package com.oblezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.oblezo.Activity.MainActivity;
import com.oblezo.Activity.SplashActivity;
import com.oblezo.Utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeAfterRestoringHiddenEvents() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The hidden-event set is written before the splash is built because the splash reads it
        // while being created; the notification channel must already exist before any screen is
        // built.
        app.getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME, 0).edit()
                .putStringSet(Utils.MY_INVISIBLE_LIST_KEY, java.util.Collections.singleton("x")).commit();
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("primary_notification_channel"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Utils.invisibleEvents.contains("x"));
        // The splash hands over to MainActivity and finishes itself.
        Intent next = StartApp.waitForNextActivity(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eventsNodeFillsTheEventsAndTheComingEvent() throws Exception {
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DAY_OF_MONTH, 5);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 40);
        // later is written before soon, so the coming event has to be chosen by date rather than
        // by order; soon lies 5 days ahead, giving 5 remaining days.
        Screens.database("{\"Events\": [" + event("later", later) + "," + event("soon", soon) + "],"
                + "\"Photos\": [{\"mUri\": \"a.png\"}]}");
        Screens.home();

        assertEquals(2, Utils.events.size());
        assertEquals("soon", Utils.comingEvent.eventName);
        assertEquals(5, Utils.getEventRemainDays(Utils.comingEventIndex));
        // getMonth must equal Calendar's 0-based month even though the JSON holds it 1-based.
        assertEquals(later.get(Calendar.MONTH), Utils.events.get(0).getMonth());
        assertEquals("a.png", Utils.photos.get(0).mUri);

        // Reloading from empty arrays must leave both lists empty rather than keeping the earlier
        // load.
        Screens.database("{\"Events\": [], \"Photos\": []}");
        Screens.home();
        assertTrue(Utils.events.isEmpty());
        assertTrue(Utils.photos.isEmpty());
    }

    @Test
    public void unreadableDatabaseShowsItsMessage() throws Exception {
        // Clears events that earlier tests may have loaded; a path that can't exist makes the read
        // fail, so the home screen must show its retrieve-error string and leave no coming event.
        Utils.events = new java.util.ArrayList<>();
        System.setProperty("firebase.database.file", "/nonexistent/database.json");
        MainActivity main = Screens.home();
        assertTrue(Screens.texts(main.getWindow().getDecorView())
                .contains(main.getString(R.string.erorr_retrive_data)));
        assertNull(Utils.comingEvent);
    }

    /** A Gregorian event as the database holds it: months 1-based. */
    static String event(String name, Calendar date) {
        // Writes the month 1-based, for example Calendar month 2 as 3, with fixed eventInterval
        // and calendarType values.
        return "{\"eventName\": \"" + name + "\", \"day\": " + date.get(Calendar.DAY_OF_MONTH)
                + ", \"month\": " + (date.get(Calendar.MONTH) + 1) + ", \"year\": " + date.get(Calendar.YEAR)
                + ", \"eventInterval\": 2, \"calendarType\": 1}";
    }
}
