/*
 * Stand-in for Google Analytics. The analytics service is not rebuilt here: trackers send their
 * hits nowhere.
 */
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void enableAutoActivityReports(Application application) {
    }
}
