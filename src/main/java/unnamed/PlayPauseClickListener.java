/*
 * Each click reads the workout screen's paused flag and writes back its opposite, so successive
 * clicks alternate between pause and play.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.NewWorkoutActivity;

/**
 * Play starts or resumes the workout, pause holds it.
 */
public class PlayPauseClickListener implements View.OnClickListener {

    final NewWorkoutActivity activity;

    public PlayPauseClickListener(NewWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NewWorkoutActivity.callSetPaused(activity, !NewWorkoutActivity.isPaused(activity));
    }
}
