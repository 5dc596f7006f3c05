/*
 * A welcome-screen click listener that starts OtherAppsActivity through an explicit intent. The
 * stored welcome activity serves as both the context and the launcher, and no extras are passed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnerel.fitness.activity.WelcomeActivity;
import com.zalnerel.fitness.otherapps.OtherAppsActivity;

/**
 * Opens the list of other workout apps.
 */
public class MoreWorkoutsClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    public MoreWorkoutsClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, OtherAppsActivity.class));
    }
}
