package unnamed;

import com.zalnerel.fitness.activity.WelcomeActivity;

/**
 * After billing setup: a failure drops the helper, a success queries the inventory.
 */
public class IabSetupListener {

    final WelcomeActivity activity;

    public IabSetupListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            activity.logError("Problem setting up in-app billing: " + result);
            WelcomeActivity.setIapHelper(activity, null);
            return;
        }
        WelcomeActivity.getIapHelper(activity).queryInventoryAsync(WelcomeActivity.getIabListener(activity));
    }
}
