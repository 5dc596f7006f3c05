package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

/**
 * Adjusts the rest between series and saves each change.
 */
public class SeriesTimeClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public SeriesTimeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.time_between_series_minus:
                // Decrement only while above zero, so the rest stays at 0 or more.
                if (SettingsActivity.getSeriesRest(activity) > 0) {
                    AppPreferences.getInstance().setSeriesRest(SettingsActivity.decrementSeriesRest(activity));
                }
                break;
            case R.id.time_between_series_plus:
                AppPreferences.getInstance().setSeriesRest(SettingsActivity.incrementSeriesRest(activity));

                break;
        }
        // The label always shows the current value in seconds.
        SettingsActivity.getSeriesRestText(activity).setText(SettingsActivity.getSeriesRest(activity) + " sec");
    }
}
