package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zumzet.fitness.jumpRopeWorkout.R;

/**
 * Opens the app's store page and the feedback e-mail. A device with nothing able to open the
 * intent only logs the failure.
 */
public class MarketLauncher {

    public static void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        start(activity, intent);
    }

    public static void openStorePage(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.d("MarketLauncher", ex.toString());
        }
    }
}
