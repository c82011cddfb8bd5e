/*
 * Robolectric tests of the remaining screens: the side drawer's links, the photo grid on the
 * advertising screen, the budget amount's grouping and storage, the note's storage, and the
 * grouping helper itself. Screens opens each screen from the home activity; the drawer test steps
 * its animation by hand and registers a browser activity through the package manager shadow.
 */
package com.oblezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.oblezo.Activity.AdsActivity;
import com.oblezo.Activity.MainActivity;
import com.oblezo.MyNotesPackage.MyNote;
import com.oblezo.MySalary.mySalary;
import com.oblezo.Utility.NumberTextWatcherForThousand;
import com.oblezo.Utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void drawerLinksCloseTheDrawerAndFireTheirIntents() throws Exception {
        Screens.database("{}");
        MainActivity main = Screens.home();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout_main);
        NavigationView navigation = main.findViewById(R.id.navigation_view_main);
        // The drawer opens from the right; it is checked only after frames has run its slide.
        main.findViewById(R.id.b_menu).performClick();
        frames(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        // With nothing yet able to open https links, choosing a link still closes the drawer but
        // starts no activity.
        navigation.getMenu().performIdentifierAction(R.id.mi_telegram, 0);
        frames(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        assertNull(shadowOf(main).getNextStartedActivity());

        IntentFilter browsable = new IntentFilter(Intent.ACTION_VIEW);
        browsable.addDataScheme("https");
        browsable.addCategory(Intent.CATEGORY_DEFAULT);
        // A browser activity registered for https VIEW intents, so link items now resolve and
        // start an activity.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Browser"));
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(new ComponentName("browser", "browser.Browser"), browsable);
        // Expected data for each menu item, in the order of items; null marks the share item,
        // which is checked for a chooser instead.
        String[] addresses = {"https://privacy.example/index.html", "market://details?id=com.oblezo", null,
                "https://www.snapchat.com/add/exampleapp", "https://Instagram.com/example.app", "https://t.me/exampleapp",
                "https://twitter.com/#!/exampleapp", "https://www.facebook.com/example.developer"};
        int[] items = {R.id.mi_privacy_license, R.id.mi_evaluate, R.id.mi_share, R.id.mi_snapchat,
                R.id.mi_intagram, R.id.mi_telegram, R.id.mi_twitter, R.id.mi_developer};
        for (int i = 0; i < items.length; i++) {
            // Reopened without animation for each item, so only the close needs frames.
            drawer.openDrawer(Gravity.RIGHT, false);
            navigation.getMenu().performIdentifierAction(items[i], 0);
            frames(drawer);
            assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (addresses[i] == null) {
                assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
            } else {
                assertEquals(addresses[i], intent.getDataString());
            }
        }
    }

    /** Runs the drawer's slide, whose frames Robolectric doesn't draw. */
    private static void frames(DrawerLayout drawer) {
        // 30 frames of 20 ms give the slide 600 ms of main looper time, each followed by
        // computeScroll to move the drawer.
        for (int frame = 0; frame < 30; frame++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void advertiseWithUsShowsEachPhoto() throws Exception {
        Screens.database("{\"Photos\": [{\"mUri\": \"stubs/photos/ad1.png\"}, {\"mUri\": \"stubs/photos/ad2.png\"}]}");
        AdsActivity ads = Screens.open(Screens.home(), R.id.b_ads, AdsActivity.class).get();
        android.view.ViewGroup list = (android.view.ViewGroup) ((android.view.ViewGroup) ads.findViewById(R.id.ads_contaner)).getChildAt(0);
        assertEquals(2, list.getChildCount());
        // Polls up to 50 times, 100 ms apart, about 5 s in all, idling the looper each time until
        // Glide has set the second picture.
        for (int i = 0; i < 50 && ((ImageView) list.getChildAt(1)).getDrawable() == null; i++) {
            Thread.sleep(100);
            Screens.idle();
        }
        assertTrue(((ImageView) list.getChildAt(1)).getDrawable() != null);
        list.getChildAt(1).performClick();
        // A click on a picture must show a toast reading clicked.
        assertEquals("clicked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void budgetIsShownWithSeparatorsAndKeptWithout() {
        MainActivity main = Screens.home();
        ActivityController<mySalary> budget = Screens.open(main, R.id.b_budget, mySalary.class);
        EditText amount = budget.get().findViewById(R.id.salary_amount);
        amount.setText("1234567.5");
        // The watcher rewrites the text as it is set, grouping the digits before the point.
        assertEquals("1,234,567.5", amount.getText().toString());
        budget.get().findViewById(R.id.b_back).performClick();
        budget.pause().stop().destroy();
        // After the pause, the preferences hold the amount without commas.
        assertEquals("1234567.5", RuntimeEnvironment.getApplication()
                .getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME, 0).getString(mySalary.MY_SALARY_KEY, null));

        amount = Screens.open(main, R.id.b_budget, mySalary.class).get().findViewById(R.id.salary_amount);
        // Reopening shows the stored plain number grouped again.
        assertEquals("1,234,567.5", amount.getText().toString());
        amount.setText("05");
        // An input with a leading zero clears the field, and a lone point gets a 0 in front.
        assertEquals("", amount.getText().toString());
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
    }

    @Test
    public void noteIsShownAgainOnTheNextOpening() {
        MainActivity main = Screens.home();
        ActivityController<MyNote> note = Screens.open(main, R.id.b_notes, MyNote.class);
        ((EditText) note.get().findViewById(R.id.my_note_text)).setText("شراء الهدايا\nحجز الفندق");
        note.get().findViewById(R.id.b_back).performClick();
        note.pause().stop().destroy();

        note = Screens.open(main, R.id.b_notes, MyNote.class);
        assertEquals("شراء الهدايا\nحجز الفندق", ((EditText) note.get().findViewById(R.id.my_note_text)).getText().toString());
    }

    @Test
    public void amountsAreGroupedInThreesBeforeThePoint() {
        assertEquals("1,234,567", NumberTextWatcherForThousand.getDecimalFormattedString("1234567"));
        assertEquals("123", NumberTextWatcherForThousand.getDecimalFormattedString("123"));
        assertEquals("1,234.", NumberTextWatcherForThousand.getDecimalFormattedString("1234."));
        // Groups of three go before the first point only, a trailing point is kept, and anything
        // from a second point on is dropped.
        assertEquals("1,234.5", NumberTextWatcherForThousand.getDecimalFormattedString("1234.5.6"));
        assertEquals("1234567", NumberTextWatcherForThousand.trimCommaOfString("1,234,567"));
    }
}
