package com.oblezo.Enum;

/**
 * The ordinal is what events store: 0 for Umm al-Qura (Hijri), 1 for Gregorian.
 */
public enum CalendarType {
    UMALQURA, GREGORIAN
}
