/*
 * Reaches the settings activity through the owning click listener's field instead of holding the
 * activity itself.
 */
package unnamed;

import com.zalnerel.fitness.activity.SettingsActivity;

/**
 * On confirm refreshes the reminder text; cancel does nothing.
 */
class ReminderConfirmCallback implements ReminderDialogListener {
    final ReminderClickListener owner;

    ReminderConfirmCallback(ReminderClickListener listener) {
        owner = listener;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onConfirmed() {
        SettingsActivity.callUpdateReminderText(owner.activity);
    }
}
