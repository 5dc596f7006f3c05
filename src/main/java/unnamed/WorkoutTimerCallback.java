/*
 * Reacts to the end of each exercise timer. It moves on to the next exercise, or to the first
 * exercise of the next series, and starts the rest timer, whose finish starts the exercise timer
 * again. After the last exercise of the last series it switches to the finished screen, adds the
 * other-apps fragment and may show the rate dialog. Progress ticks are passed to the activity
 * unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.zalnerel.fitness.activity.NewWorkoutActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

public class WorkoutTimerCallback implements TimerListener {

    final NewWorkoutActivity activity;

    public WorkoutTimerCallback(NewWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // Another exercise remains in this series when the next index is in range. With 5
        // exercises, index 3 moves on, while index 4 falls through to the series check.
        if (NewWorkoutActivity.getExerciseIndex(activity) + 1 < NewWorkoutActivity.getExercises(activity).size()) {

            NewWorkoutActivity.incrementExerciseIndex(activity);
            NewWorkoutActivity.showCurrentExercise(activity);

            // reset next run values
            NewWorkoutActivity.getExerciseTimer(activity).setDuration(NewWorkoutActivity.getExercises(activity).get(NewWorkoutActivity.getExerciseIndex(activity)).getDurationSeconds() * 1000);

            NewWorkoutActivity.getSoundPlayer(activity).start();
            // Exercise duration is in seconds; e.g. 30 becomes a 30000 ms active timer, started by
            // the rest timer after the pause.
            NewWorkoutActivity.getRestTimer(activity).setDuration(NewWorkoutActivity.getExercisePause(activity));

            // The exercise duration must be set before the rest starts, because RestTimerCallback
            // starts the exercise timer when the rest ends.
            CountdownTimer.start(NewWorkoutActivity.getRestTimer(activity));

        } else if (NewWorkoutActivity.getSeries(activity) + 1 <= NewWorkoutActivity.getSeriesCount(activity)) {
            // With a series count of 3, a current series of 2 passes (3 <= 3) and advances, while
            // 3 fails and ends the workout.
            NewWorkoutActivity.incrementSeries(activity);
            // Restarts at the first exercise, whose duration in seconds is converted to
            // milliseconds below.
            NewWorkoutActivity.setExerciseIndex(activity, 0);
            NewWorkoutActivity.showCurrentExercise(activity);
            NewWorkoutActivity.getExerciseTimer(activity).setDuration(NewWorkoutActivity.getExercises(activity).get(0).getDurationSeconds() * 1000);

            NewWorkoutActivity.getSoundPlayer(activity).start();                             // play sound
            // Here the series pause, not the exercise pause, sets the rest length.
            NewWorkoutActivity.getRestTimer(activity).setDuration(NewWorkoutActivity.getSeriesPause(activity));
            CountdownTimer.start(NewWorkoutActivity.getRestTimer(activity));

        } else {
            // no more elements
            NewWorkoutActivity.setFinished(activity, true);
            NewWorkoutActivity.getExerciseLayout(activity).setVisibility(View.GONE);
            activity.getSupportFragmentManager().beginTransaction()
                    .add(R.id.other_apps_fragment_container, NewWorkoutActivity.getOtherAppsFragment(activity))
                    .commit();

            NewWorkoutActivity.getFinishedLayout(activity).setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) NewWorkoutActivity.getFinishedLayout(activity).getLayoutParams();
            // Setting the params back applies a new layout with all four margins at zero.
            params.setMargins(0, 0, 0, 0);
            NewWorkoutActivity.getFinishedLayout(activity).setLayoutParams(params);

            NewWorkoutActivity.getTimerLayout(activity).setVisibility(View.GONE);
            // With the listener cleared, no rate dialog choice finishes the activity, so the
            // finished screen stays on display.
            NewWorkoutActivity.getRateAppDialog(activity).setListener(null);

            NewWorkoutActivity.getRateAppDialog(activity).maybeShow();
        }
    }

    @Override
    public void onProgress(long elapsedTime) {
        NewWorkoutActivity.updateProgress(activity, elapsedTime);
    }
}
