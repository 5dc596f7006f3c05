package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zumzet.fitness.jumpRopeWorkout.R;

/**
 * Opens store pages and links, and the feedback e-mail. A device with nothing able to open the
 * intent only logs the failure.
 */
public class MarketLauncher {

    public static void sendFeedback(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        start(activity, intent);
    }

    public static void openStorePage(Activity activity) {
        openLink(activity, "market://details?id=" + activity.getPackageName());
    }

    public static void openLink(Activity activity, String url) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Log.d("MarketLauncher", ex.toString());
        }
    }
}
