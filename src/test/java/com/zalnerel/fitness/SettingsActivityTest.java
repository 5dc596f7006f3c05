/*
 * Drives the settings screen through its buttons and dialogs, then checks what the workout screen
 * and preferences hold afterwards. Each test starts from the fresh preferences AppTestBase gives,
 * so the exercises show their default values first. The helpers press buttons and then run the
 * main looper once, read texts by view id, and find exercise rows in the list.
 */
package com.zalnerel.fitness;

import static com.zumzet.fitness.jumpRopeWorkout.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zalnerel.fitness.activity.NewWorkoutActivity;
import com.zalnerel.fitness.activity.SettingsActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.AppPreferences;

public class SettingsActivityTest extends AppTestBase {

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void press(View root, int id, int times) {
        for (int i = 0; i < times; i++) {
            root.findViewById(id).performClick();
        }
        // Idling once after all the clicks lets posted work, such as dialog fragment changes,
        // finish before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View row(SettingsActivity a, int i) {
        // Each exercise row is followed by one other child, so row i sits at index 2*i; four rows
        // then give the seven children checked after reset.
        return ((ViewGroup) a.findViewById(exercices_list)).getChildAt(2 * i);
    }

    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    private static AppPreferences prefs() {
        return AppPreferences.getInstance();
    }

    @Test
    public void lessAndMoreChangeExercisesAndResetRestoresDefaults() {
        SettingsActivity a = open(SettingsActivity.class);
        // Row 0 goes from 30 to 31 and row 1 from 20 to 19.
        press(row(a, 0), button_more, 1);
        press(row(a, 1), button_less, 1);
        assertEquals("31", text(row(a, 0), workout_time));
        assertEquals("19", text(row(a, 1), workout_time));
        // A workout screen opened afterwards shows the changed first exercise, 31 seconds shown as
        // 00:31.
        assertEquals("Basic bounce - 00:31", text(screen(open(NewWorkoutActivity.class)), workout_text));

        press(screen(a), reset_times, 1);
        assertEquals(7, ((ViewGroup) a.findViewById(exercices_list)).getChildCount());
        String[] defaults = {"30", "20", "30", "10"};
        for (int i = 0; i < 4; i++) {
            assertEquals(defaults[i], text(row(a, i), workout_time));
        }
        // After reset, a new workout screen shows the default 00:30 again.
        assertEquals("Basic bounce - 00:30", text(screen(open(NewWorkoutActivity.class)), workout_text));
    }

    @Test
    public void exerciseValueStopsAtOneAndRepRowShowsReps() {
        SettingsActivity a = open(SettingsActivity.class);
        // Row 3 starts at 10 reps: nine presses reach 1, and the tenth changes nothing because the
        // value stops at 1.
        press(row(a, 3), button_less, 10);
        assertEquals("1", text(row(a, 3), workout_time));
        assertEquals("reps", text(row(a, 3), workout_unit));
        assertEquals("sec", text(row(a, 0), workout_unit));
    }

    @Test
    public void restTimesAndSeriesCountAreKeptAndUsedByTheWorkout() {
        SettingsActivity a = open(SettingsActivity.class);
        View s = screen(a);
        press(s, time_between_exercises_plus, 1);
        press(s, time_between_series_plus, 1);
        // Three presses leave 1, the floor the series minus button keeps.
        press(s, num_of_series_minus, 3);
        assertEquals("11 sec", text(s, time_between_exercises));
        assertEquals("31 sec", text(s, time_between_series));
        assertEquals("1", text(s, num_of_series));
        NewWorkoutActivity w = open(NewWorkoutActivity.class);
        // The workout holds the rests in milliseconds, so 11 seconds become 11000.
        assertEquals(11000, NewWorkoutActivity.getExercisePause(w));
        assertEquals(31000, NewWorkoutActivity.getSeriesPause(w));
        // With a single series, the series indicator is hidden.
        assertEquals(View.GONE, w.findViewById(right_info_series).getVisibility());

        press(s, num_of_series_plus, 1);
        // Twelve presses from 11 and thirty-two from 31 each overshoot by one, showing that the
        // rests stop at 0.
        press(s, time_between_exercises_minus, 12);
        press(s, time_between_series_minus, 32);
        assertEquals("2", text(s, num_of_series));
        assertEquals("0 sec", text(s, time_between_exercises));
        assertEquals("0 sec", text(s, time_between_series));
        assertEquals(2, prefs().getNumOfSeries());
        assertEquals(0, prefs().getTimeBetweenExercises());
        assertEquals(0, prefs().getTimeBetweenSeries());
    }

    /** Opens a picker, taps "Bell" (which must start a preview player), then presses a button. */
    private static void pickBell(SettingsActivity a, int opener, int button) {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from here on is collected, so the test can check that tapping
        // Bell made exactly one and that it plays.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        press(screen(a), opener, 1);
        View dialog = ((DialogFragment) a.getSupportFragmentManager()
                .findFragmentByTag("radio_dialog")).getView();
        ViewGroup group = dialog.findViewById(radio_group_dialog);
        // Two choices, in the order of SoundNames: Beep, then Bell.
        assertEquals(2, group.getChildCount());
        assertEquals("Beep", ((TextView) group.getChildAt(0)).getText().toString());
        group.getChildAt(1).performClick();
        assertEquals(1, players.size());
        assertTrue(players.get(0).isReallyPlaying());
        press(dialog, button, 1);
        assertNull(a.getSupportFragmentManager().findFragmentByTag("radio_dialog"));
    }

    @Test
    public void soundPickersPreviewAndKeepTheChoiceOnOkOnly() {
        SettingsActivity a = open(SettingsActivity.class);
        View s = screen(a);
        pickBell(a, change_workout_sound_viewgroup, button_ok);
        // Index 1 is Bell in SoundNames.
        assertEquals(1, prefs().getSoundIndexExercise());
        assertEquals("Bell", text(s, change_workout_sound_textview));

        // Cancel keeps the rep sound at Beep, index 0, though Bell was previewed; only the OK that
        // follows stores 1.
        pickBell(a, change_rep_sound_viewgroup, button_cancel);
        assertEquals(0, prefs().getSoundIndexRep());
        assertEquals("Beep", text(s, change_rep_sound_textview));
        pickBell(a, change_rep_sound_viewgroup, button_ok);
        assertEquals(1, prefs().getSoundIndexRep());
        assertEquals("Bell", text(s, change_rep_sound_textview));
    }

    private static Dialog reminder(SettingsActivity a) {
        press(screen(a), reminder_container, 1);
        // The reminder is a plain Dialog, so it is found as the latest dialog rather than by
        // fragment tag.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reminderSchedulesCancelsOrLeavesTheAlarm() throws Exception {
        SettingsActivity a = open(SettingsActivity.class);
        View s = screen(a);
        ShadowAlarmManager alarms = shadowOf(a.getSystemService(AlarmManager.class));
        // Fresh preferences hold no reminder, so the text reads Disabled and the picker starts
        // disabled.
        assertEquals("Disabled", text(s, reminder_value));

        View d = reminder(a).getWindow().getDecorView();
        TimePicker picker = d.findViewById(time_picker);
        // ReminderDialog sets the 24-hour view in its constructor.
        assertTrue(picker.is24HourView());
        assertFalse(picker.isEnabled());
        press(d, enabled_checkbox, 1);
        assertTrue(picker.isEnabled());
        picker.setHour(7);
        picker.setMinute(5);
        press(d, ok_button, 1);
        // The alarm is scheduled by AlarmScheduleTask after OK, so the test waits until one
        // appears.
        idleUntil(() -> !alarms.getScheduledAlarms().isEmpty());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // Expected to repeat daily and to wake the device at 07:05 local time.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));
        assertArrayEquals(new int[] {7, 5}, prefs().getAlarmReminderTime());
        // The settings text shows hour and minute zero-padded, so 7 and 5 become 07:05.
        assertEquals("07:05", text(s, reminder_value));

        d = reminder(a).getWindow().getDecorView();
        picker = d.findViewById(time_picker);
        assertTrue(picker.isEnabled());
        // Reopening restores the saved time and an enabled picker.
        assertEquals(5, (int) picker.getMinute());
        press(d, enabled_checkbox, 1);
        // Unchecking then Cancel must leave the text and the one scheduled alarm as they were.
        press(d, cancel_button, 1);
        assertEquals("07:05", text(s, reminder_value));
        assertEquals(1, alarms.getScheduledAlarms().size());

        d = reminder(a).getWindow().getDecorView();
        press(d, enabled_checkbox, 1);
        // Unchecking then OK cancels the alarm and stores -1, -1, which reads back as Disabled.
        press(d, ok_button, 1);
        assertEquals("Disabled", text(s, reminder_value));
        assertArrayEquals(new int[] {-1, -1}, prefs().getAlarmReminderTime());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
