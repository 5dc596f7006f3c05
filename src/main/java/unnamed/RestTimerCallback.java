/*
 * Drives the rest countdown between exercises. Each tick shows the remaining whole seconds. When
 * the rest ends, it hides the label and starts the exercise timer.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.NewWorkoutActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

public class RestTimerCallback implements TimerListener {

    final NewWorkoutActivity activity;
    private boolean countdownStarted;

    public RestTimerCallback(NewWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        countdownStarted = false;
        NewWorkoutActivity.getCountdownLabel(activity).setVisibility(View.GONE);
        CountdownTimer.start(NewWorkoutActivity.getExerciseTimer(activity));
    }

    @Override
    public void onProgress(long elapsedTime) {
        // Long division truncates before the float conversion. With a 10000 ms rest and 8100 ms
        // elapsed, (10000 - 8100) / 1000 is 1, so 1 is shown and the sound starts.
        float countDown = (NewWorkoutActivity.getRestTimer(activity).getDuration() - elapsedTime) / 1000;
        if (countDown <= 0) {
            countDown = 0;
        }
        // start count down
        if (countDown == 1 && !countdownStarted) {
            NewWorkoutActivity.getSoundPlayer(activity).start();
            // The flag plays the sound once per rest, even though several ticks fall in the same
            // second; onFinished clears it for the next rest.
            countdownStarted = true;
        }
        NewWorkoutActivity.getCountdownLabel(activity).setVisibility(View.VISIBLE);
        NewWorkoutActivity.getCountdownLabel(activity).setText(R.string.workout_activity_next_exercise_countdown);
        // When the count reaches zero, GO is shown in place of a number.
        NewWorkoutActivity.getCountdownText(activity).setText(countDown > 0 ? String.valueOf((int) countDown) : "GO");
    }
}
