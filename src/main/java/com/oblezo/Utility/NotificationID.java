package com.oblezo.Utility;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out a new notification id on each call.
 */
public class NotificationID {
    private static final AtomicInteger lastId = new AtomicInteger(0);

    public static int getID() {
        return lastId.incrementAndGet();
    }
}
