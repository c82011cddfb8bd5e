/*
 * Drives the personal-event screens the way a user would and checks what they leave behind: the
 * static Utils.specialEvents list, the saved preferences, alarms in Robolectric's alarm shadow,
 * notifications and toasts. Before each test, noEvents replaces the list, clears the preferences
 * and points the database at an empty JSON object, because Utils holds events statically and would
 * otherwise carry them from one test to the next. Screens opens activities by clicking the buttons
 * that start them and building the intents those clicks started. The private helpers build
 * Gregorian events relative to today, press the done button, read background resource ids and
 * fetch dialogs by their fragment tag.
 */
package com.oblezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.oblezo.Activity.AddSpecialEventActivity;
import com.oblezo.Activity.SpicialEventActivity;
import com.oblezo.Data.SpecialEvent;
import com.oblezo.Enum.CalendarType;
import com.oblezo.Receiver.AlarmReceiver;
import com.oblezo.Utility.Utils;

import net.alhazmy13.hijridatepicker.date.hijri.HijriDatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class SpecialEventsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the app's AlarmManager; peekNextScheduledAlarm leaves an alarm listed while
     * getNextScheduledAlarm takes it off the list, and the assertions below depend on that
     * difference.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    /**
     * Utils.specialEvents is static, so it is replaced here, the saved preferences are cleared and
     * the database file is pointed at an empty JSON object before each test.
     */
    @Before
    public void noEvents() throws Exception {
        Utils.specialEvents = new ArrayList<>();
        app.getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME, 0).edit().clear().commit();
        Screens.database("{}");
    }

    @Test
    public void addEditAndDeleteAPersonalEvent() {
        // Walks from the home screen to the event list and on to the add form, each screen opened
        // by clicking the button that starts it.
        ActivityController<SpicialEventActivity> listScreen = Screens.open(Screens.home(), R.id.b_my_events, SpicialEventActivity.class);
        SpicialEventActivity list = listScreen.get();
        AddSpecialEventActivity form = Screens.open(list, R.id.b_add, AddSpecialEventActivity.class).get();
        ((EditText) form.findViewById(R.id.et_event_name_picker)).setText("  سفر ");
        // The picked year is the next Umm al-Qura year, so the event lies in the future whatever
        // today's date is.
        int nextHijriYear = new UmmalquraCalendar().get(Calendar.YEAR) + 1;
        form.findViewById(R.id.date_picker).performClick();
        AlertDialog hijri = (AlertDialog) dialog(form, "HijriDatePickerDialog");
        // The Hijri dialog's custom view holds three number pickers, set here in the order day,
        // month and year; the notification text further down shows them back as 20/7/year.
        ViewGroup pickers = (ViewGroup) ((ViewGroup) hijri.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) pickers.getChildAt(0)).setValue(20);
        ((NumberPicker) pickers.getChildAt(1)).setValue(7);
        ((NumberPicker) pickers.getChildAt(2)).setValue(nextHijriYear);
        hijri.getButton(Dialog.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.time_picker).performClick();
        ((android.app.TimePickerDialog) dialog(form, "TimePiacker")).getButton(Dialog.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.rb_color_teal).performClick();
        form.findViewById(R.id.b_done).performClick();

        assertTrue(form.isFinishing());
        SpecialEvent saved = Utils.specialEvents.get(0);
        // The spaces typed around the name are trimmed before saving.
        assertEquals("سفر", saved.eventName);
        assertEquals(nextHijriYear, saved.seYear);
        // peek keeps this alarm listed, so after the edit the shadow can be checked for exactly
        // one alarm.
        assertEquals(saved.getExactTime(), alarms.peekNextScheduledAlarm().triggerAtTime);
        // Cycles the list screen through pause and resume before looking for the new card, so that
        // the list is rebuilt on return from the form.
        listScreen.pause().resume();
        Screens.idle();
        ViewGroup card = (ViewGroup) Screens.row(list, R.id.special_events_contaner, "سفر");
        // The card colour expected for the teal choice clicked on the form.
        assertEquals(0xFFA7FFEB, ((CardView) card).getCardBackgroundColor().getDefaultColor());
        assertTrue(Integer.parseInt(((TextView) card.findViewById(R.id.sef_day)).getText().toString()) > 300);
        assertEquals(View.GONE, card.findViewById(R.id.sef_time_out).getVisibility());

        // The edit button starts the same form class, filled in from the saved event.
        card.findViewById(R.id.sef_edit).performClick();
        AddSpecialEventActivity edit = Screens.started(AddSpecialEventActivity.class).get();
        assertEquals("سفر", ((EditText) edit.findViewById(R.id.et_event_name_picker)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_event_name_picker)).setText("سفر طويل");
        edit.findViewById(R.id.time_picker).performClick();
        android.app.TimePickerDialog time = (android.app.TimePickerDialog) dialog(edit, "TimePiacker");
        // A time of 20:05 makes the notification text below show the minute unpadded, as 20:5.
        time.updateTime(20, 5);
        time.getButton(Dialog.BUTTON_POSITIVE).performClick();
        edit.findViewById(R.id.b_done).performClick();
        // Editing replaces the event rather than adding a second one, and its single alarm moves
        // to the new time; getNextScheduledAlarm then removes that alarm from the shadow's list.
        assertEquals(1, Utils.specialEvents.size());
        assertEquals(20, Utils.specialEvents.get(0).seHour);
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm edited = alarms.getNextScheduledAlarm();
        assertEquals(Utils.specialEvents.get(0).getExactTime(), edited.triggerAtTime);
        // Broadcasting the alarm's saved intent runs the receiver at once, which posts a
        // notification whose text is the date as day/month/year followed by hour:minute.
        app.sendBroadcast(shadowOf(edited.operation).getSavedIntent());
        Screens.idle();
        assertEquals("20/7/" + nextHijriYear + "\n20:5", shadowOf(app.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        listScreen.destroy();

        // Emptying the in-memory list makes the reopened screens restore the edited event from
        // what was saved, so the delete runs on reloaded data.
        Utils.specialEvents = new ArrayList<>();
        listScreen = Screens.open(Screens.home(), R.id.b_my_events, SpicialEventActivity.class);
        Screens.row(listScreen.get(), R.id.special_events_contaner, "سفر طويل").findViewById(R.id.sef_delete).performClick();
        assertTrue(Utils.specialEvents.isEmpty());
        assertNull(alarms.getNextScheduledAlarm());
        listScreen.destroy();
    }

    @Test
    public void invalidFormsAreRefusedWithTheirFieldsMarked() {
        // Built directly rather than from the list, so the form starts empty.
        AddSpecialEventActivity form = Robolectric.buildActivity(AddSpecialEventActivity.class).setup().get();
        EditText name = form.findViewById(R.id.et_event_name_picker);
        // A name made only of spaces counts as missing; with no date picked either, both fields
        // get the error background and the form stays open.
        name.setText("   ");
        done(form, "هناك بيانات مفقودة");
        assertEquals(R.drawable.error_square, drawable(name));
        assertEquals(R.drawable.error_square, drawable(form.findViewById(R.id.date_picker)));

        name.setText("موعد");
        // Calls the date callback with a null dialog to set year 1440, month index 0, day 1, a
        // date already past: the name is now accepted but the time field is marked.
        form.onDateSet((HijriDatePickerDialog) null, 1440, 0, 1);
        done(form, "هناك خطأ في البيانات المدخلة");
        assertEquals("زمن المناسبة قد مضى", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.square, drawable(name));
        assertEquals(R.drawable.error_square, drawable(form.findViewById(R.id.time_picker)));

        // An event with the same name already in the list makes a future date fail as a duplicate:
        // the name is marked again, the time field loses its error, and nothing is added or
        // scheduled.
        Utils.specialEvents.add(event("موعد", 1, true));
        form.onDateSet((HijriDatePickerDialog) null, new UmmalquraCalendar().get(Calendar.YEAR) + 1, 0, 1);
        done(form, "هناك خطأ في البيانات المدخلة");
        assertEquals("المناسبة 'موعد' موجودة بالفعل", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.error_square, drawable(name));
        assertEquals(R.drawable.square, drawable(form.findViewById(R.id.time_picker)));
        assertEquals(1, Utils.specialEvents.size());
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void firedAlarmNotifiesAndOpensTheList() {
        // Schedules one alarm a minute ahead with the event name, notification title and text; its
        // saved intent is then broadcast at once instead of waiting for that minute.
        new AlarmReceiver().setAlarm(app, System.currentTimeMillis() + 60000, "سفر", "حان وقت", "1/1");
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        app.sendBroadcast(fired);
        Screens.idle();

        // The earlier getNextScheduledAlarm call took the alarm off the shadow's list, so null
        // here means firing it scheduled nothing new.
        assertNull(alarms.getNextScheduledAlarm());
        assertEquals("Alarm : سفر", ShadowToast.getTextOfLatestToast());
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("primary_notification_channel", notification.getChannelId());
        assertEquals("حان وقت", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SpicialEventActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootReArmsSavedFutureEventsWithNotificationsOn() {
        // Three saved events cover the cases, and only the future event with notifications on may
        // be re-armed after boot.
        Utils.specialEvents.add(event("future on", 1, true));
        Utils.specialEvents.add(event("future off", 1, false));
        Utils.specialEvents.add(event("past on", -1, true));
        // Saving and then emptying the in-memory list means the boot receiver can only find these
        // events in the preferences.
        Utils.saveSpecialEventData(app.getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME, 0));
        Utils.specialEvents = new ArrayList<>();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Screens.idle();
        assertEquals(1, alarms.getScheduledAlarms().size());
        Intent rearmed = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        // The re-armed intent carries the event name as its action and the date with the month
        // made 1-based, for example day 5 of month index 2 as 5/3/year, followed by 0:0 because
        // these events set no time.
        assertEquals("future on", rearmed.getAction());
        SpecialEvent saved = event("future on", 1, true);
        assertEquals(saved.seDay + "/" + (saved.seMonth + 1) + "/" + saved.seYear + "\n0:0",
                rearmed.getStringExtra(AlarmReceiver.ALARM_CONTENT_KEY));
    }

    @Test
    public void exactTimeIsTheDateAndTimeInTheEventsCalendar() {
        // The same fields give different instants depending on calendarType: read as Umm al-Qura,
        // year 1448, month index 8, day 1 converts to the Gregorian day the test expects, while
        // read as Gregorian the fields go straight into a GregorianCalendar with month 8 taken as
        // 0-based.
        SpecialEvent event = event("e", 0, true);
        event.seYear = 1448;
        event.seMonth = 8;
        event.seDay = 1;
        event.seHour = 20;
        event.seMinute = 30;
        event.calendarType = CalendarType.UMALQURA.ordinal();
        assertEquals(new GregorianCalendar(2027, Calendar.FEBRUARY, 8, 20, 30).getTimeInMillis(), event.getExactTime());
        event.calendarType = CalendarType.GREGORIAN.ordinal();
        assertEquals(new GregorianCalendar(1448, 8, 1, 20, 30).getTimeInMillis(), event.getExactTime());
    }

    /** A Gregorian event this many years from now. */
    private static SpecialEvent event(String name, int years, boolean notificationState) {
        // Today plus the given years, so seMonth is 0-based like Calendar.MONTH and a negative
        // count gives a past event; no hour or minute is set, and the boot test shows them as 0:0.
        Calendar date = new GregorianCalendar();
        date.add(Calendar.YEAR, years);
        SpecialEvent event = new SpecialEvent();
        event.eventName = name;
        event.seYear = date.get(Calendar.YEAR);
        event.seMonth = date.get(Calendar.MONTH);
        event.seDay = date.get(Calendar.DAY_OF_MONTH);
        event.calendarType = CalendarType.GREGORIAN.ordinal();
        event.backgroundColor = "fbbc04";
        event.notificationState = notificationState;
        return event;
    }

    /**
     * Presses done, runs pending main-looper work, then requires that the form stayed open and
     * that the message appears among all the texts in its window.
     */
    private static void done(AddSpecialEventActivity form, String message) {
        form.findViewById(R.id.b_done).performClick();
        Screens.idle();
        assertFalse(form.isFinishing());
        assertTrue(Screens.texts(form.getWindow().getDecorView()).contains(message));
    }

    private static int drawable(View view) {
        // The resource id the background drawable was created from, which tells square apart from
        // error_square.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static Dialog dialog(android.app.Activity activity, String tag) {
        // Idles first so that the dialog fragment shown by the click has been committed and can be
        // found by its tag.
        Screens.idle();
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }
}
