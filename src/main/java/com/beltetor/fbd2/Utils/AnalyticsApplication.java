/*
 * Gives the whole process one analytics tracker, built on the first request and then shared by
 * every screen that asks the application for it.
 */
package com.beltetor.fbd2.Utils;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The manifest's application class: it hands every screen the app's one tracker.
 */
public class AnalyticsApplication extends Application {
    /**
     * Null until the first getTracker call.
     */
    private Tracker mTracker;

    /**
     * Makes the tracker on the first call and returns the same one after that.
     */
    synchronized public Tracker getTracker() {
        if (mTracker == null)
            mTracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_TRACKING_ID");
        return mTracker;
    }
}
