// Stand-in for the in-app billing library's SkuDetails (obfuscated b.b.a.a.a.h): a product's price and currency.
package b.b.a.a.a;

public class h {
    /** priceValue */
    public final Double g;
    /** currency */
    public final String f;

    h(Double priceValue, String currency) {
        g = priceValue;
        f = currency;
    }
}
