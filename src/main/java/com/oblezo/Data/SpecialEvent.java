package com.oblezo.Data;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.oblezo.Enum.CalendarType;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A personal event, saved as JSON in the preferences. The month is 0-based, as the pickers give
 * it, and calendarType is a CalendarType ordinal. backgroundColor is a hex colour without '#'.
 */
public class SpecialEvent {
    public int seYear;
    public int seMonth;
    public int seDay;
    public int seHour;
    public int seMinute;
    public String eventName;
    public int calendarType;
    public String backgroundColor;
    public boolean notificationState;

    /**
     * Epoch milliseconds of the event's date and time in its calendar.
     */
    public long getExactTime() {
        Calendar calendar = calendarType == CalendarType.UMALQURA.ordinal()
                ? new UmmalquraCalendar(seYear, seMonth, seDay, seHour, seMinute)
                : new GregorianCalendar(seYear, seMonth, seDay, seHour, seMinute);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
