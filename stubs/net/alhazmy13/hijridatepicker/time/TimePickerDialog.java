/*
 * Small working replacement for the Hijri date picker library's time picker, which no package
 * registry serves: the framework's time picker dialog, whose OK calls the listener with the
 * picked hour and minute (second 0).
 */
package net.alhazmy13.hijridatepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class TimePickerDialog extends DialogFragment {
    private OnTimeSetListener listener;
    private int hour;
    private int minute;
    private boolean is24HourMode;

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hour = hourOfDay;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.TimePickerDialog(getActivity(),
                (view, pickedHour, pickedMinute) -> listener.onTimeSet(this, pickedHour, pickedMinute, 0),
                hour, minute, is24HourMode);
    }

    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second);
    }
}
