/*
 * Builds WelcomeActivity under Robolectric and checks its styled title, button labels and targets,
 * options-menu actions, ad-free state, reminder notification and in-app billing callbacks. Each
 * test starts from a fresh activity made by open() and inspects it through view lookups and
 * Robolectric shadows. Menu tests build a new menu per action through menu() and select(), so
 * items reflect the activity's state at that moment. assertAds ties the banner's visibility to the
 * stored ad-free flag, so billing callbacks are judged by both the views and AppPreferences.
 */
package com.zalnerel.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.view.menu.MenuBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zalnerel.fitness.activity.NewWorkoutActivity;
import com.zalnerel.fitness.activity.SettingsActivity;
import com.zalnerel.fitness.activity.WelcomeActivity;
import com.zalnerel.fitness.otherapps.OtherAppsActivity;
import com.zalnerel.fitness.utils.AlarmReceiver;
import com.zumzet.fitness.jumpRopeWorkout.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppPreferences;
import unnamed.IabHelper;
import unnamed.IabListener;
import unnamed.IabResult;
import unnamed.IabSetupListener;
import unnamed.Inventory;
import unnamed.PurchaseListenerImpl;
import unnamed.Purchase;

public class WelcomeActivityTest extends AppTestBase {

    /**
     * The listeners accept OK and reject FAILED, as the inventory and purchase tests show;
     * FAILED's message "error" reappears in the purchase alert text.
     */
    private static final IabResult OK = new IabResult(0, "ok");
    private static final IabResult FAILED = new IabResult(6, "error");

    @Test
    public void startScreenShowsTitleButtonsAds() {
        WelcomeActivity a = open();
        String title = a.getString(R.string.welcome_activity_title);
        Spanned text = (Spanned) ((TextView) a.findViewById(R.id.title_text_view)).getText();
        assertEquals(title, text.toString());
        // Exactly one colour span is expected, opaque red in ARGB, running from the first newline
        // to the end of the title; for a title "A\nB" indexOf gives 1, so the span must cover 1 to
        // 3.
        ForegroundColorSpan[] red = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        assertEquals(0xffff0000, red[0].getForegroundColor());
        assertEquals(title.indexOf('\n'), text.getSpanStart(red[0]));
        assertEquals(title.length(), text.getSpanEnd(red[0]));
        assertEquals("Start", label(a, R.id.start_button));
        assertEquals("More workouts", label(a, R.id.more_workouts_button_view));
        assertEquals("Settings", label(a, R.id.settings_button));
        // With default preferences the banner and its caption show and the stored flag reads not
        // ad-free.
        assertAds(a, true);
    }

    @Test
    public void buttonsOpenTheirScreens() {
        WelcomeActivity a = open();
        // getNextStartedActivity removes the intent it returns, so each of the three checks sees
        // only the start caused by its own click.
        assertOpens(a, R.id.start_button, NewWorkoutActivity.class);
        assertOpens(a, R.id.more_workouts_button_view, OtherAppsActivity.class);
        assertOpens(a, R.id.settings_button, SettingsActivity.class);
    }

    @Test
    public void menuSendsFeedbackAndRates() {
        WelcomeActivity a = open();
        select(a, R.id.action_send_feedback);
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        select(a, R.id.action_rate_app);
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.zumzet.fitness.jumpRopeWorkout", store.getDataString());
        // checkActivities(true) makes a start throw when no activity resolves the intent, so the
        // second pair of selections passes only if the activity absorbs the failed start, still
        // reports the item handled, and records no started intent.
        shadowOf(a.getApplication()).checkActivities(true);
        select(a, R.id.action_rate_app);
        select(a, R.id.action_send_feedback);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void removeAdsWithoutStoreShowsCannotReach() {
        WelcomeActivity a = open();
        // No billing setup has finished here, so choosing remove-ads must show the cannot-reach
        // alert instead of starting a purchase.
        select(a, R.id.action_purchase_ads_free);
        assertEquals(a.getString(R.string.welcome_activity_cannot_reach_iap), alert());
    }

    @Test
    public void adsFreeHidesBannerAndRemoveAds() {
        // The flag is set before open() so the activity reads it while it is being created.
        AppPreferences.getInstance().setAdsFree(true);
        WelcomeActivity a = open();
        assertAds(a, false);
        // A freshly built menu lacks the purchase item once the app is ad-free.
        assertNull(menu(a).findItem(R.id.action_purchase_ads_free));
    }

    @Test
    public void reminderOpensStartScreen() {
        Context c = RuntimeEnvironment.getApplication();
        // onReceive is called directly with an empty intent; the notification must be posted under
        // id 1 with a content intent that opens WelcomeActivity.
        new AlarmReceiver().onReceive(c, new Intent());
        Notification n = shadowOf(c.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals(c.getString(R.string.app_name), shadowOf(n).getContentTitle().toString());
        assertEquals(c.getString(R.string.notifications_workout_reminder), shadowOf(n).getContentText().toString());
        assertTrue(shadowOf(n.contentIntent).isActivityIntent());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void billingSetupDropsHelperOrQueriesInventory() {
        WelcomeActivity a = open();
        // A helper is injected so the setup listener has one to act on; a failed setup must clear
        // it, leaving getIapHelper null.
        WelcomeActivity.setIapHelper(a, new IabHelper(a, a.getString(R.string.licence_key)));
        new IabSetupListener(a).onIabSetupFinished(FAILED);
        assertNull(WelcomeActivity.getIapHelper(a));
        IabListener[] asked = new IabListener[1];
        // This helper overrides queryInventoryAsync to capture the listener instead of contacting
        // the store, so a successful setup must query with the activity's own IabListener.
        WelcomeActivity.setIapHelper(a, new IabHelper(a, a.getString(R.string.licence_key)) {
            @Override
            public void queryInventoryAsync(IabListener listener) {
                asked[0] = listener;
            }
        });
        new IabSetupListener(a).onIabSetupFinished(OK);
        assertSame(WelcomeActivity.getIabListener(a), asked[0]);
    }

    @Test
    public void inventoryHidesAdsOnlyWhenAdsFreeOwned() {
        WelcomeActivity a = open();
        IabListener listener = WelcomeActivity.getIabListener(a);
        // A failed query must not hide ads even when ads_free is owned, and a successful query of
        // an empty inventory keeps them; only success plus ownership hides the views and stores
        // the flag.
        listener.onQueryInventoryFinished(FAILED, owned());
        listener.onQueryInventoryFinished(OK, new Inventory());
        assertAds(a, true);
        listener.onQueryInventoryFinished(OK, owned());
        assertAds(a, false);
    }

    @Test
    public void purchaseHidesAdsOnlyForAdsFree() {
        WelcomeActivity a = open();
        PurchaseListenerImpl listener = new PurchaseListenerImpl(a);
        // A failed purchase with a null Purchase must show "Error purchasing: " followed by the
        // result message, and a successful purchase of another SKU must leave ads shown.
        listener.onIabPurchaseFinished(FAILED, null);
        assertEquals("Error purchasing: error", alert());
        listener.onIabPurchaseFinished(OK, new Purchase("other"));
        assertAds(a, true);
        listener.onIabPurchaseFinished(OK, new Purchase("ads_free"));
        assertAds(a, false);
    }

    private static WelcomeActivity open() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private static String label(WelcomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks both ad views together with the stored flag, so a hidden banner paired with a stale
     * preference, or the reverse, fails.
     */
    private static void assertAds(WelcomeActivity a, boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        assertEquals(visibility, a.findViewById(R.id.admob_adView).getVisibility());
        assertEquals(visibility, a.findViewById(R.id.click_ads_tv).getVisibility());
        assertEquals(!shown, AppPreferences.getInstance().isAdsFree());
    }

    private static void assertOpens(WelcomeActivity a, int button, Class<?> screen) {
        a.findViewById(button).performClick();
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A detached MenuBuilder is filled through onCreateOptionsMenu on each call, so no menu state
     * carries over between selections.
     */
    private static MenuBuilder menu(WelcomeActivity a) {
        MenuBuilder menu = new MenuBuilder(a);
        a.onCreateOptionsMenu(menu);
        return menu;
    }

    /**
     * Requires onOptionsItemSelected to report the item as handled.
     */
    private static void select(WelcomeActivity a, int id) {
        assertTrue(a.onOptionsItemSelected(menu(a).findItem(id)));
    }

    /**
     * Takes the most recently created AlertDialog and requires it to be showing; with no dialog
     * created yet this throws NullPointerException.
     */
    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Reports only the "ads_free" SKU as purchased, and no other.
     */
    private static Inventory owned() {
        return new Inventory() {
            @Override
            public boolean hasPurchase(String sku) {
                return "ads_free".equals(sku);
            }
        };
    }
}
