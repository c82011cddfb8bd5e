/*
 * Small working replacement for the Hijri date picker library's Gregorian picker, which no
 * package registry serves: the framework's date picker dialog, whose OK calls the listener with
 * the picked date (month 0-based).
 */
package net.alhazmy13.hijridatepicker.date.gregorian;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class GregorianDatePickerDialog extends DialogFragment {
    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;

    public static GregorianDatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        GregorianDatePickerDialog dialog = new GregorianDatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(getActivity(),
                (view, pickedYear, pickedMonth, pickedDay) -> listener.onDateSet(this, pickedYear, pickedMonth, pickedDay),
                year, month, day);
    }

    public interface OnDateSetListener {
        void onDateSet(GregorianDatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }
}
