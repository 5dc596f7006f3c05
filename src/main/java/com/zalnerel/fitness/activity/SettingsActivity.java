/*
 * Builds the settings screen from the shared WorkoutConfig exercise list and AppPreferences. It
 * shows one row per exercise with less/more buttons, the chosen exercise and repetition sounds,
 * the two rest times, the series count and the reminder time. onCreate fills every view and
 * attaches listener objects that live outside this class. Those listeners reach its private state
 * through the static accessor methods, which take the activity instance as an argument. The three
 * int fields hold the values currently on screen, so a change has to go through both the field
 * accessor and the matching TextView. All fields are assigned only in onCreate, so accessors
 * called earlier return null or zero.
 */
package com.zalnerel.fitness.activity;

import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zumzet.fitness.jumpRopeWorkout.R;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.AssetUtils;
import unnamed.Exercise;
import unnamed.ExerciseTimeClickListener;
import unnamed.LessMoreClickListener;
import unnamed.OpenExerciseSoundPickerListener;
import unnamed.OpenRepetitionSoundPickerListener;
import unnamed.ReminderClickListener;
import unnamed.RepExercise;
import unnamed.ResetWorkoutsClickListener;
import unnamed.SeriesCountClickListener;
import unnamed.SeriesTimeClickListener;
import unnamed.SoundNames;
import unnamed.WorkoutConfig;

public class SettingsActivity extends BaseActivity {

	/**
	 * Same list instance that WorkoutConfig holds; rows are built from it by index, and each row's
	 * buttons carry the Exercise object itself as a tag.
	 */
	private List<Exercise> workouts;
	private AppPreferences preferences;
	private TextView workoutSoundText, repSoundText;
	private View repSoundContainer, workoutSoundContainer;
	private LinearLayout exercisesList;
	
	private View resetTimesButton;
	
	private View timeBetweenExercisesPlus, timeBetweenExercisesMinus;
	private TextView timeBetweenExercisesText;
	/**
	 * Seconds currently shown; it starts from the stored preference, or from the WorkoutConfig
	 * default when the stored value is 0.
	 */
	private int timeBetweenExercises;
	private View timeBetweenSeriesPlus, timeBetweenSeriesMinus;
	private TextView timeBetweenSeriesText;
	private int timeBetweenSeries;
	private View numOfSeriesPlus, numOfSeriesMinus;
	private TextView numOfSeriesText;
	private int numOfSeries;
	private View reminderContainer;
	private TextView reminderValue;
	
	
	/**
	 * One listener instance is attached to both the minus and the plus button of its setting.
	 */
	private View.OnClickListener timeButtonListener = new ExerciseTimeClickListener(this);
	private View.OnClickListener seriesButtonListener = new SeriesTimeClickListener(this);
	private View.OnClickListener seriesCountListener = new SeriesCountClickListener(this);
	/**
	 * Attached to the less and more buttons of every exercise row; the tags set in
	 * createExerciseView give it that row's Exercise and value TextView.
	 */
	private View.OnClickListener workoutButtonListener = new LessMoreClickListener(this);

	// Accessors used by the listener classes
	public static List<Exercise> getWorkouts(SettingsActivity activity) {
		return activity.workouts;
	}

	public static LinearLayout getExercisesList(SettingsActivity activity) {
		return activity.exercisesList;
	}

	public static void callPopulateExercises(SettingsActivity activity) {
		activity.populateExercises();
	}

	public static void callUpdateReminderText(SettingsActivity activity) {
		activity.updateReminderText();
	}

	/**
	 * Pre-increment, so the new value is returned: from 30 it returns 31. No bounds are applied
	 * here; any limit is up to the caller.
	 */
	public static int incrementTimeBetweenExercises(SettingsActivity activity) {
		return ++activity.timeBetweenExercises;
	}

	public static int getTimeBetweenExercises(SettingsActivity activity) {
		return activity.timeBetweenExercises;
	}

	public static int decrementTimeBetweenExercises(SettingsActivity activity) {
		return --activity.timeBetweenExercises;
	}

	public static TextView getTimeBetweenExercisesText(SettingsActivity activity) {
		return activity.timeBetweenExercisesText;
	}

	public static int incrementTimeBetweenSeries(SettingsActivity activity) {
		return ++activity.timeBetweenSeries;
	}

	public static int getTimeBetweenSeries(SettingsActivity activity) {
		return activity.timeBetweenSeries;
	}

	public static int decrementTimeBetweenSeries(SettingsActivity activity) {
		return --activity.timeBetweenSeries;
	}

	public static TextView getTimeBetweenSeriesText(SettingsActivity activity) {
		return activity.timeBetweenSeriesText;
	}

	public static int incrementNumOfSeries(SettingsActivity activity) {
		return ++activity.numOfSeries;
	}

	public static int getNumOfSeries(SettingsActivity activity) {
		return activity.numOfSeries;
	}

	public static int decrementNumOfSeries(SettingsActivity activity) {
		return --activity.numOfSeries;
	}

	public static TextView getNumOfSeriesText(SettingsActivity activity) {
		return activity.numOfSeriesText;
	}

	public static AppPreferences getPreferences(SettingsActivity activity) {
		return activity.preferences;
	}

	public static TextView getRepSoundText(SettingsActivity activity) {
		return activity.repSoundText;
	}

	public static TextView getWorkoutSoundText(SettingsActivity activity) {
		return activity.workoutSoundText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		setTitle(R.string.settings_activity_title);
		// Hardware volume keys adjust the music stream while this screen is open.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		workouts = WorkoutConfig.getInstance().getExercises();
		exercisesList = (LinearLayout) findViewById(R.id.exercices_list);
		// Rows are built before preferences are read; populateExercises needs only workouts and
		// exercisesList.
		populateExercises();
		
		preferences = AppPreferences.getInstance();
		workoutSoundText = (TextView) findViewById(R.id.change_workout_sound_textview);
		workoutSoundContainer = findViewById(R.id.change_workout_sound_viewgroup);
		// The stored index selects the display name from SoundNames.names, so it must lie within
		// that array.
		workoutSoundText.setText(SoundNames.names[preferences.getSoundIndexExercise()]);
		workoutSoundContainer.setOnClickListener(new OpenExerciseSoundPickerListener(this));
		
		repSoundText = (TextView) findViewById(R.id.change_rep_sound_textview);
		repSoundText.setText(SoundNames.names[preferences.getSoundIndexRep()]);
		repSoundContainer = findViewById(R.id.change_rep_sound_viewgroup);
		repSoundContainer.setOnClickListener(new OpenRepetitionSoundPickerListener(this));
		
		repSoundText = (TextView) findViewById(R.id.change_rep_sound_textview);
		repSoundContainer = findViewById(R.id.change_rep_sound_viewgroup);
		
		resetTimesButton = findViewById(R.id.reset_times);
		resetTimesButton.setOnClickListener(new ResetWorkoutsClickListener(this));
		
		// A stored 0 counts as unset and falls back to the config default, so 0 seconds is never
		// kept as the displayed value.
		timeBetweenExercises = AppPreferences.getInstance().getTimeBetweenExercises();
		if (timeBetweenExercises == 0){
			timeBetweenExercises = WorkoutConfig.getInstance().getDefaultTimeBetweenExercises();
		}
		timeBetweenExercisesText = (TextView) findViewById(R.id.time_between_exercises);
		// Shown with a unit suffix, e.g. 15 becomes "15 sec".
		timeBetweenExercisesText.setText(timeBetweenExercises + " sec");
		timeBetweenExercisesMinus = findViewById(R.id.time_between_exercises_minus);
		timeBetweenExercisesMinus.setOnClickListener(timeButtonListener);
		timeBetweenExercisesPlus = findViewById(R.id.time_between_exercises_plus);
		timeBetweenExercisesPlus.setOnClickListener(timeButtonListener);
		
		timeBetweenSeries = preferences.getTimeBetweenSeries();
		if (timeBetweenSeries == 0){
			timeBetweenSeries = WorkoutConfig.getInstance().getDefaultTimeBetweenSeries();
		}
		timeBetweenSeriesText = (TextView) findViewById(R.id.time_between_series);
		timeBetweenSeriesText.setText(timeBetweenSeries + " sec");
		timeBetweenSeriesMinus = findViewById(R.id.time_between_series_minus);
		timeBetweenSeriesMinus.setOnClickListener(seriesButtonListener);
		timeBetweenSeriesPlus = findViewById(R.id.time_between_series_plus);
		timeBetweenSeriesPlus.setOnClickListener(seriesButtonListener);
		
		numOfSeries = preferences.getNumOfSeries();
		if (numOfSeries == 0){
			numOfSeries = WorkoutConfig.getInstance().getDefaultSeriesCount();
		}
		numOfSeriesText = (TextView) findViewById(R.id.num_of_series);
		// The series count is shown as a bare number, without a unit.
		numOfSeriesText.setText(String.valueOf(numOfSeries));
		numOfSeriesMinus = findViewById(R.id.num_of_series_minus);
		numOfSeriesMinus.setOnClickListener(seriesCountListener);
		numOfSeriesPlus = findViewById(R.id.num_of_series_plus);
		numOfSeriesPlus.setOnClickListener(seriesCountListener);
		
		reminderContainer = findViewById(R.id.reminder_container);
		reminderValue = (TextView) findViewById(R.id.reminder_value);
		reminderContainer.setOnClickListener(new ReminderClickListener(this));
		// Sets the initial reminder text; ReminderClickListener can refresh it later through
		// callUpdateReminderText.
		updateReminderText();
	}
	
	/**
	 * Reads an hour/minute pair where -1 in either slot means no reminder; otherwise both parts
	 * are zero-padded, so 7 and 5 become "07:05".
	 */
	private void updateReminderText() {
		int[] alarmTime = AppPreferences.getInstance().getAlarmReminderTime();
		if (alarmTime[0] == -1 || alarmTime[1] == -1) {
			reminderValue.setText(R.string.settings_activity_disabled);
		} else {
			reminderValue.setText(String.format("%02d", alarmTime[0]) + ":" + 
					String.format("%02d", alarmTime[1]));
		}
	}
	
	/**
	 * Adds a separator between rows but not after the last. For three exercises the loop adds rows
	 * 0 and 1, each followed by a separator, then row 2 is added after the loop with i left at 2.
	 * Each call appends to exercisesList without removing its existing children.
	 */
	private void populateExercises() {
		int i;
		for (i = 0; i < workouts.size()-1; i++) {
			exercisesList.addView(createExerciseView(i));
			exercisesList.addView(createSeparatorView());
		}
		exercisesList.addView(createExerciseView(i));
	}
	
	/**
	 * Inflates one row with no parent root, so the caller decides where it is added.
	 */
	private View createExerciseView(int index){
		View v = View.inflate(this, R.layout.view_settings, null);
		
		View lessButton = v.findViewById(R.id.button_less);
		View moreButton = v.findViewById(R.id.button_more);
		ImageView workoutImage = (ImageView) v.findViewById(R.id.workout_image);
		TextView workoutUnit = (TextView) v.findViewById(R.id.workout_unit);
		TextView workoutTime = (TextView) v.findViewById(R.id.workout_time);
		
		lessButton.setOnClickListener(workoutButtonListener);
		moreButton.setOnClickListener(workoutButtonListener);
		
		Exercise e = workouts.get(index);
		// Only the first image name is used; an id of 0 means no drawable was found, and the
		// layout's default image stays.
		int imageId = AssetUtils.getDrawableId(this, e.getImageNames().get(0));
		if (imageId != 0) {
			workoutImage.setImageResource(imageId);
		}
		// RepExercise rows are labelled with the repetition unit, and every other exercise with
		// the timed unit.
		workoutUnit.setText( (e instanceof RepExercise) ?
				R.string.settings_activity_unit_rep_workout :
				R.string.settings_activity_unit_timed_workout);
		workoutTime.setText(String.valueOf(e.getValue()));
		// Each button carries two tags: the default tag is the Exercise, and the tag keyed by a
		// string resource id is the TextView showing its value, so one shared listener can update
		// the right row.
		lessButton.setTag(e);
		lessButton.setTag(R.string.settings_activity_less_more_buttons_view_tag,
				workoutTime);
		moreButton.setTag(e);
		moreButton.setTag(R.string.settings_activity_less_more_buttons_view_tag,
				workoutTime);
		
		return v;
	}
	
	/**
	 * Builds a full-width line one pixel tall, coloured from resources, placed between exercise
	 * rows.
	 */
	private View createSeparatorView(){
		View v = new View(this);
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				1));
		v.setBackgroundColor(getResources().
				getColor(R.color.settings_activity_list_separator));
		return v;
	}
}
