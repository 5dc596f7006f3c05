package unnamed;

import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;

/**
 * Asks for confirmation before restoring the defaults.
 */
public class ResetConfirmClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public ResetConfirmClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setConfirmListener(new ResetConfirmCallback(this));
        dialog.show();
    }
}
