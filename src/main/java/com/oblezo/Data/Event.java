package com.oblezo.Data;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;
import com.oblezo.Enum.CalendarType;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * An event of the "Events" database node. The field names are the node's keys. The month is
 * 0-based in code, and calendarType and eventInterval hold CalendarType and IntervalType ordinals.
 */
public class Event {
    public String eventName;
    public boolean visible = true;
    private int day;
    private int month;
    private int year;
    private int eventInterval;
    private int calendarType;

    public Event() {
    }

    public Event(String eventName, int day, int month, int year, int eventInterval, int calendarType) {
        this.eventName = eventName;
        this.day = day;
        this.month = month;
        this.year = year;
        this.eventInterval = eventInterval;
        this.calendarType = calendarType;
    }

    /**
     * Moves the date like Calendar.add, in the event's own calendar. A Hijri date moves by
     * Calendar.MONTH or Calendar.YEAR only, and its day is kept within the new month.
     */
    public void add(int calendarField, int amount) {
        if (calendarType == CalendarType.UMALQURA.ordinal()) {
            int months = year * 12 + month + (calendarField == Calendar.YEAR ? amount * 12 : amount);
            year = Math.floorDiv(months, 12);
            month = Math.floorMod(months, 12);
            day = Math.min(day, new UmmalquraCalendar(year, month, 1).lengthOfMonth());
            return;
        }
        Calendar calendar = new GregorianCalendar(year, month, day);
        calendar.add(calendarField, amount);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public String getEventName() {
        return eventName;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getEventInterval() {
        return eventInterval;
    }

    public int getCalendarType() {
        return calendarType;
    }
}
