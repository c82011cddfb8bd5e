/*
 * Runs the app's launch path under Robolectric and prints what it finds instead of asserting it.
 * The splash is built, the activity it starts next is awaited, and that intent builds the home
 * screen. It then prints every button label under the home layout and the events, coming event and
 * photos that loading left in the static Utils fields. waitForNextActivity is also used by
 * StartTest.
 */
package com.oblezo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.oblezo.Activity.MainActivity;
import com.oblezo.Activity.SplashActivity;
import com.oblezo.Data.Event;
import com.oblezo.Utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher does (run with mvn -B test -Dtest=StartApp): the splash, then
 * the home screen, and prints what the home screen shows and what it loaded. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash does not start the next screen at once, so its intent is polled for rather
        // than read once.
        Intent next = waitForNextActivity(splash);
        System.out.println("Splash opened " + next.getComponent().getShortClassName()
                + ", splash finishing: " + splash.isFinishing());
        // Builds the home screen from the intent the splash started, as the launch path would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Idling lets the posted database read run, so Utils is filled before anything is printed.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Home screen buttons:");
        printButtons(main.findViewById(R.id.drawer_layout_main));
        System.out.println("Events loaded (" + Utils.events.size() + "):");
        for (int i = 0; i < Utils.events.size(); i++) {
            Event event = Utils.events.get(i);
            // Each event is shown with its remaining days, looked up by its index, and its date in
            // both calendars.
            System.out.println("  " + event.eventName + ": " + Utils.getEventRemainDays(i) + " days, "
                    + Utils.displayDate(event, com.oblezo.Enum.CalendarType.UMALQURA) + " / "
                    + Utils.displayDate(event, com.oblezo.Enum.CalendarType.GREGORIAN));
        }
        System.out.println("Coming event: " + (Utils.comingEvent == null ? "none"
                : Utils.comingEvent.eventName + " in " + Utils.getEventRemainDays(Utils.comingEventIndex) + " days"));
        System.out.println("Photos loaded: " + Utils.photos.size());
    }

    static Intent waitForNextActivity(SplashActivity splash) throws InterruptedException {
        // Up to 100 rounds of a 50 ms sleep followed by running the main looper's pending work,
        // about five seconds in all before giving up with an AssertionError.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        throw new AssertionError("the splash opened nothing");
    }

    /**
     * Walks the view tree depth first and prints only button labels.
     */
    private static void printButtons(View view) {
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
