/*
 * Shows a salary amount with thousands separators while it is typed, and stores it in the shared
 * preferences without them. It loads the stored value on create and saves on each pause.
 */
package com.oblezo.MySalary;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.oblezo.R;
import com.oblezo.Utility.NumberTextWatcherForThousand;
import com.oblezo.Utility.Utils;

/**
 * The budget: a salary amount typed with thousands separators, kept in the app's preferences
 * without the commas and shown again on the next opening.
 */
public class mySalary extends AppCompatActivity {
    public static final String MY_SALARY_KEY = "MY_SALARY_KEY";
    EditText salaryAmount;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_salary);
        sharedPreferences = getApplicationContext().getSharedPreferences(Utils.MY_SHARED_PREFRENC_NAME, Context.MODE_PRIVATE);
        salaryAmount = findViewById(R.id.salary_amount);
        // The watcher is attached before the stored text is set, so a kept 1234567.5 shows as
        // 1,234,567.5.
        salaryAmount.addTextChangedListener(new NumberTextWatcherForThousand(salaryAmount));
        salaryAmount.setText(sharedPreferences.getString(MY_SALARY_KEY, ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Commas are stripped first, so the stored value is the plain number: 1,234,567.5 is kept
        // as 1234567.5.
        String amount = NumberTextWatcherForThousand.trimCommaOfString(salaryAmount.getText().toString());
        sharedPreferences.edit().putString(MY_SALARY_KEY, amount).commit();
    }

    public void back(View view) {
        finish();
    }
}
