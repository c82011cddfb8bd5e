/*
 * Loads the note text from the shared preferences file when the screen is created and writes it
 * back on every pause, so the next opening shows it.
 */
package com.oblezo.MyNotesPackage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.oblezo.R;
import com.oblezo.Utility.Utils;

/**
 * A lined note, kept in the app's preferences and shown again on the next opening.
 */
public class MyNote extends AppCompatActivity {
    public static final String MY_NOTE_KEY = "MY_NOTE_KEY";
    EditText noteText;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_note);
        sharedPreferences = getApplicationContext().getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME, Context.MODE_PRIVATE);
        noteText = findViewById(R.id.my_note_text);
        // An empty default covers the first opening, before any note has been saved.
        noteText.setText(sharedPreferences.getString(MY_NOTE_KEY, ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // commit writes synchronously; saving on pause covers both the back button and leaving the
        // app.
        sharedPreferences.edit().putString(MY_NOTE_KEY, noteText.getText().toString()).commit();
    }

    public void back(View view) {
        finish();
    }
}
