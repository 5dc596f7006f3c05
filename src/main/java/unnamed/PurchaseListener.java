package unnamed;

/**
 * Called back by IabHelper once a purchase flow has finished; purchase is null when none was made.
 */
public interface PurchaseListener {

    void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
