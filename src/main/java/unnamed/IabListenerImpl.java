/*
 * Receives the inventory query result for the welcome screen. A failed query is only logged with
 * the result text; a successful one hides the ads when the ads_free purchase is present.
 */
package unnamed;

import com.zalnerel.fitness.activity.WelcomeActivity;

/**
 * Hides the ads when the inventory shows that they were already bought.
 */
public class IabListenerImpl implements IabListener {

    final WelcomeActivity activity;

    public IabListenerImpl(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        if (result.isFailure()) {
            activity.logError("Failed to query inventory: " + result);
        } else if (inventory.hasPurchase("ads_free")) {
            WelcomeActivity.callHideAds(activity);
        }
    }
}
