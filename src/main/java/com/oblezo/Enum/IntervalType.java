package com.oblezo.Enum;

/**
 * The ordinal is what events store, in the order of the list_interval_type array.
 */
public enum IntervalType {
    MONTHLY, YEARLY, ONCE
}
