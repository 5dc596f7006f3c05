/*
 * Finishes the workout activity once the rate dialog reports a result, whichever button was
 * pressed.
 */
package unnamed;

import com.zalnerel.fitness.activity.NewWorkoutActivity;

public class WorkoutCloseListener implements RateAppDialogListener {

    final NewWorkoutActivity activity;

    public WorkoutCloseListener(NewWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRateDialogResult(int result) {
        activity.finish();
    }
}
