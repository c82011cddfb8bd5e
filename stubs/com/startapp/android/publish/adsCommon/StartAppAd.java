/*
 * Plain stand-in for the StartApp ad SDK, which no package registry serves: it has no splash ad
 * to turn off, so this does nothing.
 */
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableSplash() {
    }
}
