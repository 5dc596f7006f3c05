/*
 * Tests the other-apps list screen, and the app suggestion shown after a workout, against the
 * local test server set up by AppTestBase. Each test either seeds the cached list in preferences
 * or leaves it empty, then opens the screen. It then waits with idleUntil for the background fetch
 * to change the list, the stored JSON or a dialog. Stopping the server first drives the
 * network-error paths.
 */
package com.zalnerel.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnerel.fitness.activity.NewWorkoutActivity;
import com.zalnerel.fitness.otherapps.OtherAppsActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppPreferences;

public class OtherAppsTest extends AppTestBase {

    /**
     * Two cached entries: the first has no title or market_url, so only the second, titled Cached,
     * is expected on screen.
     */
    private static final String CACHED = "[{\"logo\":\"plank.png\",\"description\":\"no title\",\"category\":\"x\"},"
            + "{\"logo\":\"squats.png\",\"title\":\"Cached\",\"description\":\"d\",\"market_url\":\"market://cached\",\"category\":\"x\"}]";

    private OtherAppsActivity openList() {
        return Robolectric.buildActivity(OtherAppsActivity.class).setup().get();
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.listView);
    }

    /**
     * A null convert view makes the adapter build a fresh row, so the title is read without the
     * list being laid out.
     */
    private static String title(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.titleTextView)).getText().toString();
    }

    @Test
    public void cachedListShowsAtOnceSkipsBadEntryAndIsNotReplacedByFetch() throws Exception {
        AppPreferences.getInstance().setOtherApps(CACHED);
        ListView list = list(openList());

        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Cached", title(list, 0));

        // The server's list reaching preferences proves the fetch finished before the list is
        // checked again.
        idleUntil(() -> AppPreferences.getInstance().getOtherApps().contains("Plank Workout"));
        assertTrue(AppPreferences.getInstance().getOtherApps().contains("Push-ups Workout"));
        // The screen keeps showing the cached entry after the fetch; the fetched list is only
        // stored.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Cached", title(list, 0));
    }

    @Test
    public void fetchedListIsShownWithIconsAndCached() throws Exception {
        ListView list = list(openList());
        // With nothing cached, the list fills only after the fetch, so rows appearing marks its
        // end.
        idleUntil(() -> list.getChildCount() > 0);

        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Plank Workout", title(list, 0));
        assertEquals("Push-ups Workout", title(list, 2));
        assertTrue(AppPreferences.getInstance().getOtherApps().contains("Squats Workout"));
        ImageView icon = (ImageView) list.getChildAt(0).findViewById(R.id.iconImageView);
        // Picasso delivers finished loads in batches 200 ms later, so time must pass.
        idleUntil(() -> {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return icon.getDrawable() != null;
        });
        assertNotNull(icon.getDrawable());
    }

    @Test
    public void tappingAnAppOpensItsLink() throws Exception {
        AppPreferences.getInstance().setOtherApps(CACHED);
        OtherAppsActivity activity = openList();

        // Position 0 is the Cached entry, the only one shown, so its market_url must be the
        // started intent's data.
        list(activity).performItemClick(null, 0, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://cached", intent.getDataString());
    }

    @Test
    public void networkErrorShowsDialogWhoseOkClosesTheScreen() throws Exception {
        // Stopped before the screen opens, so the fetch fails and the error dialog appears.
        server.stop();
        OtherAppsActivity activity = openList();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_error_network_timeout), shadowOf(dialog).getMessage().toString());
        // The OK button is the neutral one; once the looper runs its click, the activity must be
        // finishing.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /**
     * Kept as a field so a test can read the intent the workout screen started.
     */
    private NewWorkoutActivity workout;

    /** Runs a one-series workout to its end; returns the container the suggestion is added into. */
    private View finishWorkout() {
        AppPreferences.getInstance().setNumOfSeries(1);
        workout = Robolectric.buildActivity(NewWorkoutActivity.class).setup().get();
        workout.findViewById(R.id.play_pause_button).performClick();
        // Advancing the main looper 200 seconds runs the workout's timers without real waiting.
        ShadowLooper.idleMainLooper(200, TimeUnit.SECONDS);
        return workout.findViewById(R.id.other_apps_fragment_container);
    }

    @Test
    public void finishedWorkoutSuggestsAnAppThatOpensItsLink() throws Exception {
        View suggestion = finishWorkout();
        TextView name = (TextView) suggestion.findViewById(R.id.app_name_text_view);
        idleUntil(() -> name.getText().length() > 0);

        String[] titles = {"Plank Workout", "Squats Workout", "Push-ups Workout"};
        // Each link sits at its title's index, so whichever app is suggested, its expected link is
        // found the same way; the third is expected to be empty.
        String[] links = {"market://details?id=example.plank", "market://details?id=example.squats", ""};
        // An unknown title gives -1, which the next assertion rejects.
        int shown = java.util.Arrays.asList(titles).indexOf(name.getText().toString());
        assertTrue(shown >= 0);
        assertEquals(View.VISIBLE, suggestion.getVisibility());
        suggestion.findViewById(R.id.workout_container).performClick();
        Intent intent = shadowOf(workout).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(links[shown], intent.getDataString());
    }

    @Test
    public void finishedWorkoutWithServerDownShowsEmptyText() throws Exception {
        server.stop();
        View suggestion = finishWorkout();
        View empty = suggestion.findViewById(R.id.no_workout_text_view);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, empty.getVisibility());
        // With the fetch failed, every view that would show a suggestion must be gone, leaving
        // only the empty text.
        for (int id : new int[] {R.id.title_text_view, R.id.app_name_text_view, R.id.app_description,
                R.id.app_icon, R.id.download_app_image_button}) {
            assertEquals(View.GONE, suggestion.findViewById(id).getVisibility());
        }
    }
}
