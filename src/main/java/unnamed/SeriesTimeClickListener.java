/*
 * Handles the minus and plus buttons for the rest time between series. Each new value is stored in
 * AppPreferences and the label is rewritten in seconds.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

public class SeriesTimeClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public SeriesTimeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_between_series_minus:
                // Minus is ignored once the value is zero or below, so it cannot lower it past
                // that point.
                if (SettingsActivity.getTimeBetweenSeries(activity) > 0) {
                    AppPreferences.getInstance().setTimeBetweenSeries(SettingsActivity.decrementTimeBetweenSeries(activity));
                }
                break;
            case R.id.time_between_series_plus:
                AppPreferences.getInstance().setTimeBetweenSeries(SettingsActivity.incrementTimeBetweenSeries(activity));

                break;
        }
        // This runs after either case and for unmatched ids too, so the label always shows the
        // activity's current value.
        SettingsActivity.getTimeBetweenSeriesText(activity).setText(SettingsActivity.getTimeBetweenSeries(activity) + " sec");
    }
}
