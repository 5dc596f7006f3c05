/*
 * Builds a new dialog on each click. Its confirm callback keeps a reference to this listener and
 * reaches the settings activity through the activity field.
 */
package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;

/**
 * Opens the reminder dialog; its confirmation refreshes the reminder text.
 */
public class ReminderClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public ReminderClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReminderDialog dialog = new ReminderDialog(activity);
        dialog.setListener(new ReminderConfirmCallback(this));
        dialog.show();
    }
}
