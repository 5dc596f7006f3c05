/*
 * Stand-in for the billing helper's inventory: the billing service is not rebuilt here, so it
 * holds no purchase.
 */
package unnamed;

public class Inventory {

    public boolean hasPurchase(String sku) {
        return false;
    }
}
