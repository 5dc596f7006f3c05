/*
 * Handles the minus and plus buttons for the rest time between exercises. Each new value is saved
 * to AppPreferences and written to its label.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

public class ExerciseTimeClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public ExerciseTimeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_between_exercises_minus:
                // Minus does nothing once the value is zero or below, so this button cannot lower
                // it past that point.
                if (SettingsActivity.getTimeBetweenExercises(activity) > 0) {
                    AppPreferences.getInstance().setTimeBetweenExercises(SettingsActivity.decrementTimeBetweenExercises(activity));
                }
                break;
            case R.id.time_between_exercises_plus:
                AppPreferences.getInstance().setTimeBetweenExercises(SettingsActivity.incrementTimeBetweenExercises(activity));
                break;
        }
        // This runs for every view id, including ones neither case matches, so the label always
        // shows the activity's current value.
        SettingsActivity.getTimeBetweenExercisesText(activity).setText(SettingsActivity.getTimeBetweenExercises(activity) + " sec");
    }
}
