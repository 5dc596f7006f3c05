package unnamed;

import com.zalnerel.fitness.activity.SettingsActivity;

/**
 * On confirm refreshes the reminder text; cancel does nothing.
 */
class ResetConfirmCallback implements ConfirmDialogListener {
    final ResetConfirmClickListener owner;

    ResetConfirmCallback(ResetConfirmClickListener listener) {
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
