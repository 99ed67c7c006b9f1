package com.beltetor.fbd2.Utils;

import android.app.Application;

import com.google.android.gms.analytics.h;

/**
 * The manifest's application class: it hands every screen the app's one tracker.
 */
public class AnalyticsApplication extends Application {
    private h mTracker;

    /**
     * Makes the tracker on the first call and returns the same one after that.
     */
    synchronized public h getTracker() {
        if (mTracker == null)
            mTracker = new h();
        return mTracker;
    }
}
