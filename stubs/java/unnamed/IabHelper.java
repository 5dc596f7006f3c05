/*
 * Stand-in for the in-app billing helper that talks to the Play Store's billing service, which is
 * not rebuilt here. It answers unpaid: setup succeeds, the inventory holds no purchase, and every
 * purchase flow ends without a purchase.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {

    public IabHelper(Context context, String key) {
    }

    public void startSetup(IabSetupListener listener) {
        listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
    }

    public void queryInventoryAsync(IabListener listener) {
        listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refreshed."), new Inventory());
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener, String payload) {
        listener.onIabPurchaseFinished(new IabResult(IabResult.USER_CANCELED, "No purchase was made."), null);
    }

    /** Starts no activity of its own, so it claims no result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
