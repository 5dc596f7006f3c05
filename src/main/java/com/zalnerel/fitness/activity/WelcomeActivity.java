/*
 * Runs the start screen. Three buttons open the workout, the more-workouts view and settings
 * through listener classes, and the title is tinted. A banner ad is loaded unless the ads-free
 * flag is already stored. While ads are shown, an in-app billing helper is set up if a licence key
 * string exists. The ads-free menu item starts a purchase through that helper, and
 * onActivityResult hands results back to it. External listeners reach the helper and hideAds
 * through the static accessors, and onDestroy disposes of the helper and clears it.
 */
package com.zalnerel.fitness.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zumzet.fitness.jumpRopeWorkout.R;

import java.lang.reflect.Field;

import unnamed.AppPreferences;
import unnamed.IabHelper;
import unnamed.IabListener;
import unnamed.IabListenerImpl;
import unnamed.IabSetupListener;
import unnamed.MarketLauncher;
import unnamed.MoreWorkoutsClickListener;
import unnamed.PurchaseListener;
import unnamed.PurchaseListenerImpl;
import unnamed.SettingsClickListener;
import unnamed.StartClickListener;

public class WelcomeActivity extends BaseActivity {

	private View settingsButton;
	private View moreWorkoutsButton;
	private View startButton;
	private IabHelper iapHelper;
	private IabListener iabListener = new IabListenerImpl(this);
	private PurchaseListener purchaseListener = new PurchaseListenerImpl(this);
	private AdView adView;
	private int adType;
	private View clickAdsText;

	// Accessors used by the listener classes
	public static IabHelper getIapHelper(WelcomeActivity activity) {
		return activity.iapHelper;
	}

	/**
	 * Stores the helper and returns the same instance, so a caller can assign it and use it in one
	 * expression.
	 */
	public static IabHelper setIapHelper(WelcomeActivity activity, IabHelper helper) {
		activity.iapHelper = helper;
		return helper;
	}

	public static IabListener getIabListener(WelcomeActivity activity) {
		return activity.iabListener;
	}

	public static void callHideAds(WelcomeActivity activity) {
		activity.hideAds();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		// Uses reflection to force ViewConfiguration's private static sHasPermanentMenuKey to
		// false, so the framework acts as if there is no hardware menu key. Any exception here,
		// such as a missing field, is caught and ignored.
		try {
			ViewConfiguration config = ViewConfiguration.get(this);
			Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
			if (menuKeyField != null) {
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			}
		} catch (Exception ex) {
		}
		startButton = findViewById(R.id.start_button);
		startButton.setOnClickListener(new StartClickListener(this));
		moreWorkoutsButton = findViewById(R.id.more_workouts_button_view);
		moreWorkoutsButton.setOnClickListener(new MoreWorkoutsClickListener(this));
		settingsButton = findViewById(R.id.settings_button);
		settingsButton.setOnClickListener(new SettingsClickListener(this));
		// a colored widget text
		TextView textView = (TextView) findViewById(R.id.title_text_view);
		String textString = getString(R.string.welcome_activity_title);
		SpannableString colorText = new SpannableString(textString);
		// Everything from the first newline to the end turns red: for "Jump\nRope" the span covers
		// index 4 to 9, including the newline itself.
		if (textString.indexOf('\n') > -1) {
			colorText.setSpan(new ForegroundColorSpan(Color.RED),
					textString.indexOf('\n'), colorText.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(colorText);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		//ads
		adType = getResources().getInteger(R.integer.ad_type);
		
		clickAdsText = findViewById(R.id.click_ads_tv);
		adView = (AdView) findViewById(R.id.admob_adView);
		// When ads-free is already stored, no billing helper is created and iapHelper stays null;
		// onCreateOptionsMenu removes the purchase item in that case.
		if (AppPreferences.getInstance().isAdsFree()) {
			adView.setVisibility(View.GONE);
			clickAdsText.setVisibility(View.GONE);
		} else {
			initIapHelper();
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(getString(R.string.admob_test_devices)).build();
			adView.loadAd(adRequest);
		}

	}
	
	private void initIapHelper(){
		// An empty licence key leaves iapHelper null, so launchPurchase falls back to the alert.
		if (!TextUtils.isEmpty(getString(R.string.licence_key))){
			iapHelper = new IabHelper(this, getString(R.string.licence_key));
			iapHelper.startSetup(new IabSetupListener(this));
		} 
	}
	
	private void launchPurchase(){
		if (iapHelper != null) {
			// Buys the "ads_free" product, with 10001 as the request code and an empty payload;
			// the outcome goes to purchaseListener.
			iapHelper.launchPurchaseFlow(this, "ads_free", 10001,
					purchaseListener, "");
		} else {
			showAlert(getString(R.string.welcome_activity_cannot_reach_iap));
		}
	}

	/**
	 * Persists the flag first so that later launches skip ads and the billing helper, then hides
	 * the banner and its hint text for this session.
	 */
	private void hideAds(){
		AppPreferences.getInstance().setAdsFree(true);
		adView.setVisibility(View.GONE);
		clickAdsText.setVisibility(View.GONE);
	}
	
    public void logError(String msg) {
        Log.e("WelcomeActivity", "**** Error: " + msg);
    }

    public void showAlert(String msg) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(msg);
        bld.setNeutralButton("OK", null);
        Log.d("WelcomeActivity", "Showing alert dialog: " + msg);
        bld.create().show();
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.welcome_activity_actions, menu);
		
		// The purchase option is offered only while ads are still shown.
		if (AppPreferences.getInstance().isAdsFree()) {
			menu.removeItem(R.id.action_purchase_ads_free);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Unknown items make the method return false, so other handlers can still take them.
		boolean handled = true;
		if (item.getItemId() == R.id.action_send_feedback) {
			MarketLauncher.sendFeedback(this);
		} else if (item.getItemId() == R.id.action_rate_app) {
			MarketLauncher.openStorePage(this);
		} else if (item.getItemId() == R.id.action_purchase_ads_free) {
			launchPurchase();
		} else {
			handled = false;
		}
		return handled;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
        // Disposes of the helper, then sets the field to null so that a later onActivityResult
        // returns early.
        if (iapHelper != null) iapHelper.dispose();
        iapHelper = null;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("WelcomeActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // Without a helper the result is dropped and is not even passed to the superclass.
        if (iapHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!iapHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        }
        else {
            Log.d("WelcomeActivity", "onActivityResult handled by IABUtil.");
        }
	}
}
