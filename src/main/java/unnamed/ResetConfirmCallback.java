package unnamed;

import com.zalnerel.fitness.activity.SettingsActivity;

/**
 * On confirm resets settings to defaults; cancel does nothing.
 */
class ResetConfirmCallback implements ConfirmDialogListener {
    final ResetConfirmClickListener owner;

    ResetConfirmCallback(ResetConfirmClickListener listener) {
        owner = listener;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        SettingsActivity.resetToDefaults(owner.activity);
    }
}
