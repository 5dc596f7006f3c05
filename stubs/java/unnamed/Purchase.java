/*
 * Stand-in for the billing helper's purchase record: the product it was made for.
 */
package unnamed;

public class Purchase {

    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
