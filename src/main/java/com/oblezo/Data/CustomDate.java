/*
 * Holds one date and time of day as five plain int fields, each with its own getter and setter;
 * setAllZero clears all of them in one call, which returns the object to its unpicked state.
 */
package com.oblezo.Data;

/**
 * The date and time being picked in the add/edit form. A zero year or day means "not picked".
 */
public class CustomDate {
    private int mYear;
    private int mMonth;
    private int mDay;
    private int hour;
    private int muinte;

    public int getmYear() {
        return mYear;
    }

    public void setmYear(int mYear) {
        this.mYear = mYear;
    }

    public int getmMonth() {
        return mMonth;
    }

    public void setmMonth(int mMonth) {
        this.mMonth = mMonth;
    }

    public int getmDay() {
        return mDay;
    }

    public void setmDay(int mDay) {
        this.mDay = mDay;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMuinte() {
        return muinte;
    }

    public void setMuinte(int muinte) {
        this.muinte = muinte;
    }

    /**
     * Clears hour and muinte too, not only the year and day that mark the unpicked state.
     */
    public void setAllZero() {
        mYear = 0;
        mMonth = 0;
        mDay = 0;
        hour = 0;
        muinte = 0;
    }
}
