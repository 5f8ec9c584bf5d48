// Stand-in for the licence service that answers whether this copy is licensed: it always refuses.
package licensing;

public class LicenseService {

    public interface Callback {
        void allow();

        void dontAllow();
    }

    public static void check(String key, Callback callback) {
        callback.dontAllow();
    }
}
