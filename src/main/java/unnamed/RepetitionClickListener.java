package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

/**
 * Adjusts the series repetition count and saves it.
 */
public class RepetitionClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public RepetitionClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.repetition_minus:
                // The count never drops below 1, so a workout has at least one series.
                if (SettingsActivity.getRepetitions(activity) > 1) {
                    AppPreferences.getInstance().setRepetitions(SettingsActivity.decrementRepetitions(activity));
                }
                break;
            case R.id.repetition_plus:
                AppPreferences.getInstance().setRepetitions(SettingsActivity.incrementRepetitions(activity));
                break;
        }
        SettingsActivity.getRepetitionsText(activity).setText(String.valueOf(SettingsActivity.getRepetitions(activity)));
    }
}
