/*
 * Runs a timed workout screen. It loads the exercise list from WorkoutConfig, shows the current
 * exercise as a still image or looping frame animation with a preview of the next one, and drives
 * two CountdownTimer objects, one for the exercise and one for rest. The timer callbacks and click
 * handlers are separate listener classes that read and change this activity's state through the
 * static accessors. The screen opens paused, and the first play starts the exercise timer. Leaving
 * through back or up resets both timers, may offer a rate dialog once, then shows a loaded
 * interstitial or finishes.
 */
package com.zalnerel.fitness.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalnerel.fitness.view.AppIconTextView;
import com.zumzet.fitness.jumpRopeWorkout.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.AssetUtils;
import unnamed.CountdownTimer;
import unnamed.DebugLog;
import unnamed.DialogFactory;
import unnamed.Exercise;
import unnamed.InterstitialEventListener;
import unnamed.PlayPauseClickListener;
import unnamed.RateAppDialog;
import unnamed.RestTimerCallback;
import unnamed.SoundNames;
import unnamed.StopClickListener;
import unnamed.SuggestionFragment;
import unnamed.TimerListener;
import unnamed.WorkoutCloseListener;
import unnamed.WorkoutConfig;
import unnamed.WorkoutFinishListener;
import unnamed.WorkoutTimerCallback;

public class NewWorkoutActivity extends BaseActivity {
    // Data
    private AppPreferences appPreferences = AppPreferences.getInstance();
    private List<Exercise> exercises;
    /**
     * Zero-based position in exercises; the on-screen counter shows it plus one.
     */
    private int currentExerciseIndex;
    private int seriesCount;
    /**
     * One-based, compared by the listeners with seriesCount.
     */
    private int currentSeries;
    /**
     * Milliseconds, converted in onCreate from the seconds stored in preferences;
     * timeBetweenSeriesMs is handled the same way.
     */
    private int timeBetweenExercisesMs;
    private int timeBetweenSeriesMs;
    /**
     * Two-digit formatter that rounds down, used for every field of the timer text.
     */
    private NumberFormat numberFormat;
    private CountdownTimer exerciseTimer;
    private CountdownTimer restTimer;

    // State
    private boolean isPaused;
    /**
     * Set by the first back or up press, so the rate dialog is offered at most once per screen.
     */
    private boolean exitRequested;
    protected PowerManager.WakeLock wakeLock;
    /**
     * Set through setFinished by the listeners; when true, onPause no longer forces the paused
     * state.
     */
    private boolean workoutFinished;
    /**
     * Chooses between counting down the time left and counting up the elapsed time; toggled from
     * the menu and saved to preferences.
     */
    private boolean timeRemaining;
    
    // UI
    private View workoutContainer;
    private ImageView workoutImage;
    private TextView workoutText;
    private TextView timerTextView;
    private TextView infoTimerTextView;
    private AppIconTextView playPauseButton;
    private AppIconTextView stopButton;
    private TextView nextWorkoutName;
    private ImageView nextWorkoutImageView;
    private View leftInfoExercises;
    private TextView exerciseNum;
    private View rightInfoSeries;
    private TextView seriesCounter;
    private View seriesSeparator;
    private ViewGroup nextExerciseContainer;
    private ViewGroup exerciseInfoContainer;
    private AnimationDrawable workoutAnimation;
    private View otherAppsContainer;
    
    // Dialogs
    private RateAppDialog rateAppDialog;
    private SuggestionFragment suggestionFragment;

    // Sound
    private MediaPlayer mediaPlayer;
    
    // Ad
    private InterstitialAd interstitialAd;
    private int adType;
    
    
    /**
     * Created with the activity and attached to each new timer that setupWorkout creates.
     */
    private TimerListener exerciseTimerListener = new WorkoutTimerCallback(this);
    private TimerListener restTimerListener = new RestTimerCallback(this);

	// Accessors used by the listener classes
	public static int getExerciseIndex(NewWorkoutActivity activity) {
		return activity.currentExerciseIndex;
	}

	public static void setExerciseIndex(NewWorkoutActivity activity, int index) {
		activity.currentExerciseIndex = index;
	}

	/**
	 * Pre-increment, so the caller gets the new index, for example 2 after index 1.
	 */
	public static int incrementExerciseIndex(NewWorkoutActivity activity) {
		return ++activity.currentExerciseIndex;
	}

	public static List<Exercise> getExercises(NewWorkoutActivity activity) {
		return activity.exercises;
	}

	public static void showCurrentExercise(NewWorkoutActivity activity) {
		activity.updateExerciseDisplay();
	}

	public static void updateProgress(NewWorkoutActivity activity, long elapsed) {
		activity.updateTimerDisplay(elapsed);
	}

	public static CountdownTimer getExerciseTimer(NewWorkoutActivity activity) {
		return activity.exerciseTimer;
	}

	public static CountdownTimer getRestTimer(NewWorkoutActivity activity) {
		return activity.restTimer;
	}

	public static int getExercisePause(NewWorkoutActivity activity) {
		return activity.timeBetweenExercisesMs;
	}

	public static int getSeriesPause(NewWorkoutActivity activity) {
		return activity.timeBetweenSeriesMs;
	}

	public static int getSeries(NewWorkoutActivity activity) {
		return activity.currentSeries;
	}

	/**
	 * Returns the new series number, as incrementExerciseIndex does for the index.
	 */
	public static int incrementSeries(NewWorkoutActivity activity) {
		return ++activity.currentSeries;
	}

	public static int getSeriesCount(NewWorkoutActivity activity) {
		return activity.seriesCount;
	}

	public static MediaPlayer getSoundPlayer(NewWorkoutActivity activity) {
		return activity.mediaPlayer;
	}

	public static TextView getCountdownLabel(NewWorkoutActivity activity) {
		return activity.infoTimerTextView;
	}

	public static TextView getCountdownText(NewWorkoutActivity activity) {
		return activity.timerTextView;
	}

	public static void setFinished(NewWorkoutActivity activity, boolean finished) {
		activity.workoutFinished = finished;
	}

	public static View getExerciseLayout(NewWorkoutActivity activity) {
		return activity.workoutContainer;
	}

	/**
	 * The finished layout is the container that holds the suggestion fragment.
	 */
	public static View getFinishedLayout(NewWorkoutActivity activity) {
		return activity.otherAppsContainer;
	}

	public static ViewGroup getTimerLayout(NewWorkoutActivity activity) {
		return activity.exerciseInfoContainer;
	}

	public static SuggestionFragment getOtherAppsFragment(NewWorkoutActivity activity) {
		return activity.suggestionFragment;
	}

	public static RateAppDialog getRateAppDialog(NewWorkoutActivity activity) {
		return activity.rateAppDialog;
	}

	public static boolean isPaused(NewWorkoutActivity activity) {
		return activity.isPaused;
	}

	/**
	 * Goes through setPaused, so it does nothing when no timers were created.
	 */
	public static void callSetPaused(NewWorkoutActivity activity, boolean pause) {
		activity.setPaused(pause);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        appPreferences = AppPreferences.getInstance();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The sound is chosen by the index stored in preferences. Playing it on the music stream
        // matches setVolumeControlStream, so the hardware volume keys control it.
        mediaPlayer = MediaPlayer.create(NewWorkoutActivity.this, SoundNames.soundIds[appPreferences.getSoundIndexExercise()]);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        
        adType = getResources().getInteger(R.integer.ad_type);
		AdView adView = (AdView) findViewById(R.id.adView);
		// In ads-free mode interstitialAd stays null, so showInterstitialIfLoaded always returns
		// false and exits go straight to finish.
		if (AppPreferences.getInstance().isAdsFree()) {
	    	if (adView != null) {
	    		adView.setVisibility(View.GONE);
	    	}
	    } else {
			AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(getString(R.string.admob_test_devices))
				.build();
	    	adView.loadAd(adRequest);
	    	interstitialAd = new InterstitialAd(this);
	        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_unit_id));

	        interstitialAd.loadAd(new AdRequest.Builder().build());
	        interstitialAd.setAdListener(new InterstitialEventListener(this));
	    }
        
        // Minimum and maximum of two integer digits with rounding down, so 5 becomes "05".
        numberFormat = DecimalFormat.getInstance();
        numberFormat.setMaximumIntegerDigits(2);
        numberFormat.setMinimumIntegerDigits(2);
        numberFormat.setParseIntegerOnly(true);
        numberFormat.setRoundingMode(RoundingMode.DOWN);

        timeRemaining = appPreferences.isTimeRemaining();
        // A stored zero means no choice was made, so the config default is used. The result is
        // then scaled from seconds to milliseconds, for example 10 becomes 10000.
        timeBetweenExercisesMs = appPreferences.getTimeBetweenExercises();
        if (timeBetweenExercisesMs == 0) {
			timeBetweenExercisesMs = WorkoutConfig.getInstance().getDefaultTimeBetweenExercises();
		}
        timeBetweenExercisesMs *= 1000;
        timeBetweenSeriesMs = appPreferences.getTimeBetweenSeries();
        if (timeBetweenSeriesMs == 0) {
			timeBetweenSeriesMs = WorkoutConfig.getInstance().getDefaultTimeBetweenSeries();
		}
        timeBetweenSeriesMs *= 1000;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Screen-dim wake lock, held from the creation of the workout screen until its destruction.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        wakeLock.acquire();
        
        workoutImage = (ImageView) findViewById(R.id.workout_image);
        workoutText = (TextView) findViewById(R.id.workout_text);
        timerTextView = (TextView) findViewById(R.id.timer_text_view);
        infoTimerTextView = (TextView) findViewById(R.id.info_timer_text_view);
        leftInfoExercises = findViewById(R.id.left_info_exercises);
        exerciseNum = (TextView) findViewById(R.id.exercise_num);
        rightInfoSeries = findViewById(R.id.right_info_series);
        seriesCounter = (TextView) findViewById(R.id.series_counter);
        seriesSeparator = findViewById(R.id.series_separator);
        playPauseButton = (AppIconTextView) findViewById(R.id.play_pause_button);
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        stopButton = (AppIconTextView) findViewById(R.id.stop_button);
		stopButton.setVisibility(View.INVISIBLE);
		stopButton.setOnClickListener(new StopClickListener(this));
 		nextWorkoutImageView = (ImageView) findViewById(R.id.next_workout_image_view);
		nextWorkoutName = (TextView) findViewById(R.id.next_workout_name);
		nextExerciseContainer = (ViewGroup) findViewById(R.id.next_exercise_container);
		exerciseInfoContainer = (ViewGroup) findViewById(R.id.exercise_info_container);

        // Must run after the views above are looked up, because it writes to the buttons, counters
        // and timer labels.
        setupWorkout();
		// The screen opens paused; the timers run only after play calls setPaused(false).
		isPaused = true;
		rateAppDialog = new RateAppDialog(this);
		workoutContainer = findViewById(R.id.workout_container);
		suggestionFragment = new SuggestionFragment();
		otherAppsContainer = findViewById(R.id.other_apps_fragment_container);
    }

    /**
     * True only when an interstitial exists and has finished loading. The exit paths rely on false
     * to fall back to finish or to the default menu handling.
     */
    private boolean showInterstitialIfLoaded() {
		boolean result = false;
		if (interstitialAd != null) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				result = true;
			}
		}
		return result;
	}

    /**
     * Resets the workout to its first exercise and series and builds fresh timers. With a null or
     * empty list it shows an error dialog and returns before any timer exists, which leaves
     * restTimer null for setPaused to check.
     */
    private void setupWorkout() {
		workoutFinished = false;
		exercises = WorkoutConfig.getInstance().getExercises();
		if (exercises == null || exercises.size() == 0) {
			DialogFactory.createErrorDialog(this, R.string.workout_activity_error_load_workout).show();
			return;
		}
		stopButton.setVisibility(View.INVISIBLE);
		currentExerciseIndex = 0;
		exerciseNum.setText("1/" + exercises.size());
		currentSeries = 1;
		seriesCount = appPreferences.getNumOfSeries();
		// Zero falls back to the configured default series count, as the pause times do.
		if (seriesCount == 0) {
			seriesCount = WorkoutConfig.getInstance().getDefaultSeriesCount();
		}

		// With one series or fewer, the series counter and its separator are hidden.
		if (seriesCount <= 1) {
			rightInfoSeries.setVisibility(View.GONE);
			seriesSeparator.setVisibility(View.GONE);
		} else {
			rightInfoSeries.setVisibility(View.VISIBLE);
			seriesSeparator.setVisibility(View.VISIBLE);
			seriesCounter.setText(currentSeries + "/" + seriesCount);
		}
		updateExerciseDisplay();
		infoTimerTextView.setVisibility(View.VISIBLE);
		infoTimerTextView.setText(R.string.workout_activity_prepare_workout);
		// Hidden until the first unpause, which replaces the prepare text with the running time.
		timerTextView.setVisibility(View.GONE);

		//intro
        stopButton.setVisibility(View.VISIBLE);
        playPauseButton.setTextFontIcon(R.string.icon_play);
        // Sized from the first exercise's duration in seconds, for example 45 becomes 45000 ms.
        exerciseTimer = new CountdownTimer(exercises.get(currentExerciseIndex).getDurationSeconds() * 1000);
        CountdownTimer.setListener(exerciseTimer, exerciseTimerListener);

		// Sized to the pause between exercises and ticking every 250 ms. The series pause is read
		// by the listeners through getSeriesPause.
		restTimer = new CountdownTimer(timeBetweenExercisesMs);
		restTimer.setInterval(250L);
		CountdownTimer.setListener(restTimer, restTimerListener);
    }

	private void setPaused(boolean pause) {
		// With no exercises loaded there are no timers to hold or start.
		if (restTimer == null) {
			return;
		}
		isPaused = pause;
		if (isPaused) {
			stopButton.setVisibility(View.VISIBLE);
			playPauseButton.setTextFontIcon(R.string.icon_play);
			timerTextView.setText(R.string.workout_activity_paused);
			// Only a running timer is paused; at most one of the two is expected to be running.
			if (restTimer.isRunning()) {
				restTimer.pause();
			}
			if (exerciseTimer.isRunning()) {
				exerciseTimer.pause();
			}
		} else {
			// The first unpause shows the time label that setupWorkout hid.
			if (timerTextView.getVisibility() == View.GONE) {
				timerTextView.setVisibility(View.VISIBLE);
			}
			infoTimerTextView.setVisibility(View.GONE);
			stopButton.setVisibility(View.INVISIBLE);
			playPauseButton.setTextFontIcon(R.string.icon_pause);
			// A running rest timer is resumed first. Otherwise the exercise timer is resumed if it
			// is running, or started if it has not run yet, as on the first play.
			if (restTimer.isRunning()) {
				restTimer.resume();
			} else {
				if (exerciseTimer.isRunning()) {
					exerciseTimer.resume();
				} else {
					CountdownTimer.start(exerciseTimer);
				}
			}
		}
	}

    private void updateExerciseDisplay() {
		// Expects currentExerciseIndex to be inside the list; the listeners move it before calling
		// this.
		Exercise exercise = exercises.get(currentExerciseIndex);
		seriesCounter.setText(String.valueOf(currentSeries) + "/" + seriesCount);
		exerciseNum.setText(String.valueOf(currentExerciseIndex + 1) + "/" + exercises.size());
		updateExerciseTitle(exercise);

		// Stops the previous exercise's animation before its image is replaced.
		if (workoutAnimation != null && workoutAnimation.isRunning()) {
			workoutAnimation.stop();
		}
		ArrayList<String> imageNames = exercise.getImageNames();
		// Several images make a looping animation with one frame per image, each shown for
		// frameSeconds times 1000 ms. Names that resolve to id 0 are skipped. A single image is
		// shown as a still picture.
		if (imageNames.size() > 1) {
			AnimationDrawable frameAnimation = new AnimationDrawable();
			frameAnimation.setOneShot(false);
			for (String imageName : imageNames) {
				int drawableId = AssetUtils.getDrawableId(this, imageName);
				if (drawableId != 0) {
					frameAnimation.addFrame(getResources().getDrawable(drawableId), exercise.getFrameSeconds() * 1000);
				}
			}
			workoutImage.setBackgroundDrawable(frameAnimation);
			frameAnimation.start();
		} else {
			int drawableId = AssetUtils.getDrawableId(this, imageNames.get(0));
			if (drawableId != 0) {
				workoutImage.setImageResource(drawableId);
			}
		}
		// Previews the following exercise. After the last one, it shows the finish text and hides
		// the preview image.
		int nextExerciseIndex = currentExerciseIndex + 1;
		if (nextExerciseIndex < exercises.size()) {
			int drawableId = AssetUtils.getDrawableId(this, exercises.get(nextExerciseIndex).getImageNames().get(0));
			if (drawableId != 0) {
				nextWorkoutImageView.setVisibility(View.VISIBLE);
				nextWorkoutImageView.setImageResource(drawableId);
			}
			nextWorkoutName.setText(exercises.get(nextExerciseIndex).getName());
		} else {
			nextWorkoutName.setText(R.string.workout_activity_preview_finish);
			nextWorkoutImageView.setVisibility(View.GONE);
		}
	}

    private void updateExerciseTitle(Exercise exercise) {
		// Splits the duration into minutes and seconds with zero padding, for example 95 seconds
		// gives "Name - 01:35".
		int durationSeconds = exercise.getDurationSeconds() % 60;
		int durationMinutes = exercise.getDurationSeconds() / 60; 
		workoutText.setText(
				exercise.getName() + " - " + 
				(durationMinutes < 10 ? ("0" + durationMinutes) : durationMinutes) + ":" + 
				(durationSeconds < 10 ? ("0" + durationSeconds) : durationSeconds));
	}

	private void updateTimerDisplay(long elapsed) {
		String prefix = "";
		// In remaining-time mode the elapsed time is subtracted from the exercise duration. For a
		// 30 s exercise with 12340 ms elapsed, 17660 ms remain and the text is "- 00:17:66".
		if (timeRemaining) {
			elapsed = exercises.get(currentExerciseIndex).getDurationSeconds() * 1000 - elapsed;
			prefix = "- ";
		}

		// Hundredths of a second: 17660 % 1000 is 660, and dividing by 10 gives 66.
		int milliseconds = (int) ((elapsed % 1000) / 10);
		int seconds = (int) (elapsed / 1000);
		int minutes = seconds / 60;
		seconds = seconds % 60;

		String time = prefix + numberFormat.format(minutes) + ":" + numberFormat.format(seconds) + ":" + numberFormat.format(milliseconds);
		DebugLog.logWithTag("updateText", time);
		timerTextView.setText(time);
	}


	@Override
	public void onBackPressed() {
		// Both timers are reset before any dialog or ad appears, so nothing keeps ticking behind
		// them.
		if (exerciseTimer != null) {
			exerciseTimer.reset();
		}
		if (restTimer != null) {
			restTimer.reset();
		}

		boolean requestSent = false;
		// On the first press only, the rate dialog may appear. maybeShow reports whether it was
		// shown, and the WorkoutFinishListener then handles what follows.
		if (!exitRequested) {
			rateAppDialog.setListener(new WorkoutFinishListener(this));
			exitRequested = true;
			requestSent = rateAppDialog.maybeShow();
		}
		// With no dialog shown, a loaded interstitial is shown; if there is none, the screen
		// finishes at once.
		if (!requestSent) {
			if (!showInterstitialIfLoaded()) {
				finish();
			}
		}
	}

	@Override
    protected void onResume() {
    	super.onResume();
    	// Keeps the screen on while the workout is visible, in addition to the wake lock.
    	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	// Leaving the screen before the workout has finished puts it into the paused state.
    	if (!workoutFinished) {
			// The buttons are set here as well because setPaused returns early when no timers
			// exist.
			stopButton.setVisibility(View.VISIBLE);
			playPauseButton.setTextFontIcon(R.string.icon_play);
			setPaused(true);
		}
    }
    
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.workout_activity_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	// Up press: returns showInterstitialIfLoaded's result when no rate dialog was shown, so
    	// false hands the press to the default up handling.
    	boolean result = true;
		boolean rateDialogShown = false;
    	if (item.getItemId() == android.R.id.home) {
    		if (exerciseTimer != null) {
    			exerciseTimer.reset();
    		}
			if (restTimer != null) {
				restTimer.reset();
			}

    		if (!exitRequested) {
				rateAppDialog.setListener(new WorkoutCloseListener(this));
    			rateDialogShown = rateAppDialog.maybeShow();
    			exitRequested = true;
			}
			if (!rateDialogShown) {
				result = showInterstitialIfLoaded();
			}
    	} else if (item.getItemId() == R.id.action_change_timer) {
			// Flips and saves the display mode; the next timer tick draws in the new mode.
			timeRemaining = !timeRemaining;
			appPreferences.setTimeRemaining(timeRemaining);
		} else {
    		result = super.onOptionsItemSelected(item);
    	}
		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the wake lock and media player acquired in onCreate.
		wakeLock.release();
		mediaPlayer.release();
	}
}
