package com.oblezo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblezo.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Test helper: a database of the test's own, and screens opened as the app opens them. */
final class Screens {
    private Screens() {
    }

    /** Points the database at a new file holding this JSON. */
    static void database(String json) throws IOException {
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", file.getPath());
    }

    static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Clicks the view and builds the activity that the click started. */
    static <T extends Activity> ActivityController<T> open(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        return started(expected);
    }

    static <T extends Activity> ActivityController<T> started(Class<T> expected) {
        idle();
        Intent intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the list in this container that shows the text. */
    static View row(Activity activity, int containerId, String text) {
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(containerId)).getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Every text shown under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
