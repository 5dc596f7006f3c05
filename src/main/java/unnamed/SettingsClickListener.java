/*
 * A welcome-screen click listener that starts SettingsActivity through an explicit intent. The
 * stored welcome activity serves as both the context and the launcher, and no extras are passed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnerel.fitness.activity.SettingsActivity;
import com.zalnerel.fitness.activity.WelcomeActivity;

/**
 * Opens the settings screen.
 */
public class SettingsClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    public SettingsClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }
}
