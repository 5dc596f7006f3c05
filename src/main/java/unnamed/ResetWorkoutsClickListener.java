/*
 * Restores each exercise setting to its reset value and rebuilds the settings rows.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;

import java.util.List;

public class ResetWorkoutsClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public ResetWorkoutsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List<Exercise> list = SettingsActivity.getWorkouts(activity);
        for (Exercise obj : list) {
            obj.reset();
        }

        // Old rows are removed before repopulating, so the rebuilt rows do not sit beside stale
        // ones that still show the old values.
        SettingsActivity.getExercisesList(activity).removeAllViews();
        SettingsActivity.callPopulateExercises(activity);
    }
}
