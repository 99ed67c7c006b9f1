/*
 * Stand-in for the analytics library's tracker: there is no analytics server here, so each hit is
 * written, with the screen name, to android.util.Log.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class h {
    private String screenName;

    /** Sets the screen name that the following hits carry. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit: here, logs it. */
    public void a(Map<String, String> hit) {
        Log.i("Tracker", "screen " + screenName + ": " + hit);
    }
}
