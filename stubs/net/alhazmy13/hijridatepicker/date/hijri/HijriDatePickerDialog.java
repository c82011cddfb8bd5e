/*
 * Small working replacement for the Hijri date picker library, which no package registry serves:
 * a dialog with plain pickers for the Umm al-Qura year, month (0-based, shown 1 to 12) and day,
 * whose OK calls the listener with what was picked.
 */
package net.alhazmy13.hijridatepicker.date.hijri;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class HijriDatePickerDialog extends DialogFragment {
    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;

    public static HijriDatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        HijriDatePickerDialog dialog = new HijriDatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker yearPicker = picker(1356, 1500, year);
        final NumberPicker monthPicker = picker(1, 12, month + 1);
        // Every month offers days 1 to 30 here, with no check against the month's real length,
        // unlike the library's calendar, which shows only the days each Umm al-Qura month has.
        final NumberPicker dayPicker = picker(1, 30, day);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.addView(dayPicker);
        layout.addView(monthPicker);
        layout.addView(yearPicker);
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onDateSet(this,
                        yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private NumberPicker picker(int min, int max, int value) {
        NumberPicker picker = new NumberPicker(getActivity());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    public interface OnDateSetListener {
        void onDateSet(HijriDatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }
}
