package unnamed;

/**
 * Called back by IabHelper once the inventory query has finished.
 */
public interface IabListener {

    void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
