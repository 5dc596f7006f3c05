package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;

/**
 * Opens the reminder dialog; its confirmation refreshes the reminder text.
 */
public class ResetConfirmClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public ResetConfirmClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setListener(new ResetConfirmCallback(this));
        dialog.show();
    }
}
