/*
 * Closes the workout activity after the rate dialog returns, whatever result code it gives.
 */
package unnamed;

import com.zalnerel.fitness.activity.NewWorkoutActivity;

public class WorkoutFinishListener implements RateAppDialogListener {

    final NewWorkoutActivity activity;

    public WorkoutFinishListener(NewWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRateDialogResult(int result) {
        activity.finish();
    }
}
