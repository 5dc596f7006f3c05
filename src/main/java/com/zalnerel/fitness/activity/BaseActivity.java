/*
 * Every screen that extends this base class turns on automatic activity tracking, using the
 * application's shared Analytics tracker, as soon as it is created.
 */
package com.zalnerel.fitness.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.zalnerel.fitness.FitnessApplication;

public class BaseActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FitnessApplication application = FitnessApplication.getInstance();
		application.getTracker().enableAutoActivityTracking(true);
	}

}
