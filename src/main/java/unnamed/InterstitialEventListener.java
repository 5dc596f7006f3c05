package unnamed;

import com.google.android.gms.ads.AdListener;
import com.zalnerel.fitness.activity.NewWorkoutActivity;

/**
 * Closes the workout screen once the interstitial shown on leaving is closed.
 */
public class InterstitialEventListener extends AdListener {

    final NewWorkoutActivity activity;

    public InterstitialEventListener(NewWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }
}
