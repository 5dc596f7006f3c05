/*
 * One listener serves both series buttons. The clicked view's id picks the direction, the
 * activity's counter is changed and its result stored in preferences, and the count label is
 * redrawn from the counter.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

/**
 * Adjusts the number of series and saves it.
 */
public class SeriesCountClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public SeriesCountClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.num_of_series_minus:
                // The count never drops below 1, so a workout has at least one series.
                if (SettingsActivity.getNumOfSeries(activity) > 1) {
                    AppPreferences.getInstance().setNumOfSeries(SettingsActivity.decrementNumOfSeries(activity));
                }
                break;
            case R.id.num_of_series_plus:
                AppPreferences.getInstance().setNumOfSeries(SettingsActivity.incrementNumOfSeries(activity));
                break;
        }
        // Runs on every click, even a minus at 1 that changed nothing, so the label always matches
        // the counter.
        SettingsActivity.getNumOfSeriesText(activity).setText(String.valueOf(SettingsActivity.getNumOfSeries(activity)));
    }
}
