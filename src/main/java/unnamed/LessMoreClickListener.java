/*
 * Adjusts one exercise setting from a less or more button, reading both the setting and its label
 * from view tags.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.zalnerel.fitness.activity.SettingsActivity;
import com.zumzet.fitness.jumpRopeWorkout.R;

public class LessMoreClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public LessMoreClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The plain tag must hold the Exercise and the keyed tag its value TextView; a tag of the
        // wrong type makes the cast throw.
        Exercise exerciseSettings = (Exercise) v.getTag();
        TextView valueTextView = (TextView) v.getTag(R.string.settings_activity_less_more_buttons_view_tag);
        // Any id other than button_less counts as more.
        if (v.getId() == R.id.button_less) {
            exerciseSettings.decrease();
        } else {
            exerciseSettings.increase();
        }
        valueTextView.setText(String.valueOf(exerciseSettings.getValue()));
    }
}
