// Stand-in for the in-app billing library's BillingProcessor (obfuscated b.b.a.a.a.c): no purchase ever pays; listings exist only as tests register them.
package b.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class c {
    /** The listing details of each product, as tests register them. */
    private static final Map<String, h> listings = new HashMap<>();

    private final c_2 handler;

    public c(Context context, String licenseKey, c_2 handler) {
        this.handler = handler;
    }

    /** Registers the listing details (price and currency) that b(productId) gives. */
    public static void addListing(String productId, double price, String currency) {
        listings.put(productId, new h(price, currency));
    }

    /** initialize: the handler hears that billing is ready, on the main looper. */
    public void c() {
        // Initialization always succeeds here, posted to the main looper; the library binds to
        // Play's billing service and can report an error instead.
        new Handler(Looper.getMainLooper()).post(() -> handler.l());
    }

    /** release: nothing is bound, so nothing is let go. */
    public void f() {
    }

    /** purchase: no purchase flow starts and nothing is paid, so the handler hears of no purchase. */
    public boolean a(Activity activity, String productId) {
        // Always false with no purchase screen, unlike the library, which launches Play's purchase
        // flow.
        return false;
    }

    /** consumePurchase: nothing is ever owned, so there is nothing to consume. */
    public boolean a(String productId) {
        return false;
    }

    /** getPurchaseListingDetails: null for a product no test registered. */
    public h b(String productId) {
        return listings.get(productId);
    }

    /** handleActivityResult: no purchase flow was started, so no result is this processor's. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** IBillingHandler */
    public interface c_2 {
        /** onProductPurchased */
        void a(String productId, i details);

        /** onBillingError */
        void a(int errorCode, Throwable error);

        /** onBillingInitialized */
        void l();

        /** onPurchaseHistoryRestored */
        void j();
    }
}
