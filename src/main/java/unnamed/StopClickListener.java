package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.NewWorkoutActivity;

/**
 * The stop button: leaves the workout as the back button does, with the rate dialog's answer
 * closing the screen through FinishActivityListener.
 */
public class StopClickListener implements View.OnClickListener {

    final NewWorkoutActivity activity;

    public StopClickListener(NewWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        NewWorkoutActivity.getRateAppDialog(activity).setListener(new FinishActivityListener(this));
    }
}
