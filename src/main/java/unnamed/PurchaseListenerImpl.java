package unnamed;

import com.zalnerel.fitness.activity.WelcomeActivity;

/**
 * Hides the ads after a successful ads_free purchase; a failed one is shown in an alert.
 */
public class PurchaseListenerImpl implements PurchaseListener {

    final WelcomeActivity activity;

    public PurchaseListenerImpl(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (result.isFailure()) {
            activity.showAlert("Error purchasing: " + result.getMessage());
        } else if ("ads_free".equals(purchase.getSku())) {
            WelcomeActivity.callHideAds(activity);
        }
    }
}
