/*
 * Keeps the process-wide application object, reachable through getInstance, with two Volley
 * request queues made in onCreate and an Analytics tracker built only on the first getTracker
 * call.
 */
package com.zalnerel.fitness;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zumzet.fitness.jumpRopeWorkout.R;

public class FitnessApplication extends Application {
	/**
	 * Assigned in onCreate, so getInstance returns null if called before the application is
	 * created.
	 */
	private static FitnessApplication instance;
	private Tracker tracker;
	private RequestQueue requestQueue;
	private RequestQueue otherRequestQueue;

	public static FitnessApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		requestQueue = Volley.newRequestQueue(this);
		otherRequestQueue = Volley.newRequestQueue(this);
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}

	synchronized public Tracker getTracker() {
		// Synchronized, so concurrent first callers build one tracker from the analytics XML
		// resource and enable automatic activity reports once.
		if (tracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			tracker = analytics.newTracker(R.xml.analytics);
			analytics.enableAutoActivityReports(this);
		}
		return tracker;
	}
}
