/*
 * A welcome-screen click listener that starts NewWorkoutActivity through an explicit intent with
 * no extras. The workout screen gets nothing from the welcome screen but the launch itself.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.zalnerel.fitness.activity.NewWorkoutActivity;
import com.zalnerel.fitness.activity.WelcomeActivity;

/**
 * Opens the workout screen.
 */
public class StartClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    public StartClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, NewWorkoutActivity.class));
    }
}
