/*
 * Drives NewWorkoutActivity on Robolectric's paused main looper, moving virtual time forward with
 * run() to check the timer display, exercise and series changes, rests, pause and resume, three
 * ways of leaving, the rate-app dialog counter, settings-driven durations, the wake lock and an
 * empty workout. open() builds an UpHost from an intent naming NewWorkoutActivity and stores the
 * controller and activity in fields that every helper reads. Each test therefore calls open()
 * before touching them, and calls it again to restart the screen. play() idles only tasks already
 * due, while run() also moves the clock.
 */
package com.zalnerel.fitness;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnerel.fitness.activity.NewWorkoutActivity;
import com.zalnerel.fitness.activity.WelcomeActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

import unnamed.AppPreferences;
import unnamed.Exercise;
import unnamed.SuggestionFragment;
import unnamed.WorkoutConfig;

public class WorkoutActivityTest extends AppTestBase {

    /**
     * Replaced on every open(); the controller is kept for pause, resume, stop and destroy calls
     * on the current activity.
     */
    private ActivityController<UpHost> c;
    private NewWorkoutActivity a;

    /** Stands in for the system's part of going up: notes the target and closes the screen. */
    public static class UpHost extends NewWorkoutActivity {
        /**
         * Stays null until navigateUpTo runs, so only a leave through the home item sets it.
         */
        Intent up;

        @Override
        public boolean navigateUpTo(Intent upIntent) {
            up = upIntent;
            // finish() lets isFinishing() report true on the up path, just as back and stop do.
            finish();
            return true;
        }
    }

    @Before
    public void virtualTimeOnly() {
        // Drawn frames would otherwise move the clock on by themselves.
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    @Test
    public void opensPausedOnFirstExercise() {
        open();
        assertEquals("Basic bounce - 00:30", text(R.id.workout_text));
        assertTrue(((ImageView) a.findViewById(R.id.workout_image)).getBackground() instanceof AnimationDrawable);
        assertEquals("1/4", text(R.id.exercise_num));
        assertEquals("1/3", text(R.id.series_counter));
        assertEquals("Side swing", text(R.id.next_workout_name));
        assertNotNull(((ImageView) a.findViewById(R.id.next_workout_image_view)).getDrawable());
        assertEquals(a.getString(R.string.workout_activity_prepare_workout), text(R.id.info_timer_text_view));
        // Five seconds with no play click must not start the workout: the timer view stays gone.
        run(5000);
        assertEquals(View.GONE, vis(R.id.timer_text_view));
    }

    @Test
    public void playShowsElapsedOrRemainingTimeAndKeepsTheChoice() {
        open();
        play();
        run(5100);
        assertTrue(text(R.id.timer_text_view).startsWith("00:05"));
        assertTrue(shadowOf(a).clickMenuItem(R.id.action_change_timer));
        run(100);
        // 5.1 s of play shows 00:05 elapsed; after switching, 5.2 s into the 30 s exercise leaves
        // 24.8 s, shown as "- 00:24", so the display drops fractions.
        assertTrue(text(R.id.timer_text_view).startsWith("- 00:24"));
        assertTrue(AppPreferences.getInstance().isTimeRemaining());
        // A new activity reads the saved choice, so 1 s into the first exercise it shows 29 s
        // remaining.
        open();
        play();
        run(1000);
        assertTrue(text(R.id.timer_text_view).startsWith("- 00:29"));
    }

    @Test
    public void exercisesRestsAndSeriesRunToTheFinish() throws Exception {
        open();
        View workout = a.findViewById(R.id.workout_container);
        MediaPlayer player = NewWorkoutActivity.getSoundPlayer(a);
        play();
        // The first exercise lasts 30 s: at 29.9 s the sound has not started, and at 30.1 s it
        // plays and the countdown to Side swing begins.
        run(29900);
        assertFalse(player.isPlaying());
        run(200);
        assertTrue(player.isPlaying());
        assertEquals(a.getString(R.string.workout_activity_next_exercise_countdown), text(R.id.info_timer_text_view));
        assertEquals("2/4", text(R.id.exercise_num));
        assertEquals("Side swing - 00:20", text(R.id.workout_text));
        List<String> seen = new ArrayList<>();
        seen.add(text(R.id.timer_text_view));
        // 38 samples 250 ms apart span 9.5 s of the 10 s countdown, and only new labels are kept,
        // so the count must run from 10 to 1 then GO with none skipped or repeated.
        for (int i = 0; i < 38; i++) {
            run(250);
            if (!seen.contains(text(R.id.timer_text_view))) seen.add(text(R.id.timer_text_view));
        }
        assertEquals("[10, 9, 8, 7, 6, 5, 4, 3, 2, 1, GO]", seen.toString());
        run(500); // 40.1 s: Side swing runs
        assertEquals(View.GONE, vis(R.id.info_timer_text_view));
        run(89800); // 129.9 s: the rep exercise lasts 10 x 2 s
        // One default series is 30 + 10 + 20 + 10 + 30 + 10 + 20 = 130 s, so 129.9 s is still
        // inside the fourth exercise, with no countdown showing.
        assertEquals("4/4", text(R.id.exercise_num));
        assertEquals(View.GONE, vis(R.id.info_timer_text_view));
        run(200); // 130.1 s: 30 s series rest
        assertEquals("1/4", text(R.id.exercise_num));
        assertEquals("2/3", text(R.id.series_counter));
        assertEquals("Basic bounce - 00:30", text(R.id.workout_text));
        // The series rest shows bare seconds left, not the elapsed or remaining time format.
        assertEquals("30", text(R.id.timer_text_view));
        run(29800);
        assertEquals(View.VISIBLE, vis(R.id.info_timer_text_view));
        run(200); // 160.1 s: first exercise of series 2, for its own 30 s
        assertEquals(View.GONE, vis(R.id.info_timer_text_view));
        run(29800);
        assertEquals("1/4", text(R.id.exercise_num));
        assertEquals(View.GONE, vis(R.id.info_timer_text_view));
        run(270000); // 459.9 s: three series done
        // Series two runs 160 to 290 s, then a 30 s rest, then series three from 320 to 450 s, so
        // at 459.9 s the workout has ended and the suggestion fragment replaces the exercise
        // views.
        assertEquals(View.GONE, vis(R.id.exercise_info_container));
        assertEquals(View.GONE, workout.getVisibility());
        assertEquals(View.VISIBLE, vis(R.id.other_apps_fragment_container));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.other_apps_fragment_container) instanceof SuggestionFragment);
        // The suggestion content fills in after posted work, so the test waits until the app name
        // text is non-empty.
        idleUntil(() -> text(R.id.app_name_text_view).length() > 0);
        assertTrue(text(R.id.app_name_text_view).length() > 0);
    }

    @Test
    public void pauseKeepsTheTimeAndStopBackUpLeave() {
        open();
        play();
        run(5100);
        // A second click pauses; the label stays "paused" through 10 s of virtual time, so elapsed
        // time must not advance while paused.
        play();
        assertEquals(a.getString(R.string.workout_activity_paused), text(R.id.timer_text_view));
        assertEquals(View.VISIBLE, vis(R.id.stop_button));
        run(10000);
        assertEquals(a.getString(R.string.workout_activity_paused), text(R.id.timer_text_view));
        c.pause().resume(); // away from the screen and back while paused
        play();
        // Resuming continues from 5.1 s elapsed, neither restarting nor counting the 10 s pause.
        assertTrue(text(R.id.timer_text_view).startsWith("00:05"));
        run(26000); // 1.1 s into the rest
        play();
        run(20000);
        play();
        // After a 20 s pause 1.1 s into the rest, the countdown label reads "8", so the rest
        // countdown also holds while paused.
        assertEquals("8", text(R.id.timer_text_view));
        play();
        // Values 0, 1 and 2 of how leave by back, the stop button and the home menu item; each
        // must finish the activity and add one to the rate counter, which reaches 3.
        for (int how = 0; how < 3; how++) {
            if (how > 0) open();
            leave(how);
            assertTrue(a.isFinishing());
        }
        // a is the third activity, the only one left through the home item, and its up intent must
        // target WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), ((UpHost) a).up.getComponent().getClassName());
        assertEquals(3, prefs().getInt("rate_app_condition_counter", 0));
    }

    @Test
    public void everyTenthLeaveAsksForRating() {
        // "Later" must reset the counter to 0 and keep the dialog enabled, whereas "rate" opens
        // this package's store page and turns the dialog off.
        ask(0, R.id.button_later);
        assertEquals(0, prefs().getInt("rate_app_condition_counter", -1));
        assertTrue(prefs().getBoolean("show_rate_app", true));
        ask(1, R.id.button_rate);
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(prefs().getBoolean("show_rate_app", true));
        // The dialog is re-enabled so the "never show" case also sees it appear.
        prefs().edit().putBoolean("show_rate_app", true).commit();
        ask(2, R.id.button_never_show);
        // After "never show", a leave that would be the tenth finishes at once, and no dialog is
        // showing.
        prefs().edit().putInt("rate_app_condition_counter", 9).commit();
        open();
        leave(0);
        assertTrue(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingsSetTimesAndOneSeriesEndsAfterOneRound() {
        AppPreferences p = AppPreferences.getInstance();
        // Written before open() so the activity reads 5 s rests, a 12 s first exercise and one
        // series.
        p.setTimeBetweenExercises(5);
        p.setWorkoutRepTime(0, 12);
        p.setNumOfSeries(1);
        open();
        View workout = a.findViewById(R.id.workout_container);
        assertEquals("Basic bounce - 00:12", text(R.id.workout_text));
        // With a single series, the series counter and its separator are hidden.
        assertEquals(View.GONE, vis(R.id.right_info_series));
        assertEquals(View.GONE, vis(R.id.series_separator));
        play();
        run(12100);
        assertEquals("2/4", text(R.id.exercise_num));
        run(4800);
        assertEquals(View.VISIBLE, vis(R.id.info_timer_text_view));
        run(200);
        assertEquals(View.GONE, vis(R.id.info_timer_text_view));
        run(80000); // 97.1 s: 12+5+20+5+30+5+20
        assertEquals(View.GONE, workout.getVisibility());
    }

    @Test
    public void theScreenStaysLitUntilItIsClosed() {
        open();
        // The wake lock is taken during setup and must be released by the time destroy completes.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        c.pause().stop().destroy();
        assertFalse(lock.isHeld());
    }

    @Test
    public void aWorkoutWithNoExercisesShowsTheErrorAndCanBeLeft() {
        // The shared exercise list is emptied in place and refilled in finally so other tests keep
        // the full workout; play and teardown after the error must not throw.
        List<Exercise> exercises = WorkoutConfig.getInstance().getExercises();
        List<Exercise> all = new ArrayList<>(exercises);
        exercises.clear();
        try {
            open();
            Dialog error = ShadowDialog.getLatestDialog();
            assertEquals(a.getString(R.string.workout_activity_error_load_workout),
                    ((TextView) error.findViewById(android.R.id.message)).getText().toString());
            error.dismiss();
            play();
            c.pause().stop().destroy();
        } finally {
            exercises.addAll(all);
        }
    }

    /**
     * The counter preset to 9 makes this leave the tenth, so the activity stays open behind the
     * dialog and finishes only after the chosen button is clicked and the looper idles.
     */
    private void ask(int how, int button) {
        prefs().edit().putInt("rate_app_condition_counter", 9).commit();
        open();
        leave(how);
        assertFalse(a.isFinishing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    /**
     * Idling the main looper runs work posted by the leave before callers check isFinishing.
     */
    private void leave(int how) {
        if (how == 0) a.onBackPressed();
        else if (how == 1) a.findViewById(R.id.stop_button).performClick();
        else shadowOf(a).clickMenuItem(android.R.id.home);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The intent names NewWorkoutActivity in the app package, so UpHost starts with that component
     * while its navigateUpTo is intercepted.
     */
    private void open() {
        c = Robolectric.buildActivity(UpHost.class, new Intent().setClassName(
                "com.zumzet.fitness.jumpRopeWorkout", NewWorkoutActivity.class.getName())).setup();
        a = c.get();
    }

    /**
     * Play and pause share one button; idle() runs the work the click posted without moving the
     * clock.
     */
    private void play() {
        a.findViewById(R.id.play_pause_button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Advances virtual time by ms and runs every main-looper task due within it; the zero frame
     * delay keeps drawing from adding time.
     */
    private static void run(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * These backing preferences hold the rate_app_condition_counter and show_rate_app keys read by
     * the rating tests.
     */
    private SharedPreferences prefs() {
        return AppPreferences.getInstance().getPreferences();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int vis(int id) {
        return a.findViewById(id).getVisibility();
    }
}
