/*
 * Stand-in for the Google Analytics tracker. The analytics service is not rebuilt here: hits go
 * nowhere.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void send(Map<String, String> hit) {
    }
}
