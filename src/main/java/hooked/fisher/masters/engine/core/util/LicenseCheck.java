/*
 * Asks the licence service about the given key and records the answer in two static fields that
 * other code polls. Since the answer comes through a callback, both getters can be read before it
 * arrives and then show the initial values.
 */
package hooked.fisher.masters.engine.core.util;

import hooked.fisher.masters.GameScreen;
import licensing.LicenseService;

/**
 * Hands the key to the licence service. The status is "" until the service answers, and "X"
 * once it refuses this copy.
 */
public class LicenseCheck {

    private static String status = "";
    private static boolean licensed;

    public static void check(String key) {
        LicenseService.check(key, new LicenseService.Callback() {
            @Override
            public void allow() {
                // Allowing sets only the flag; the status stays "".
                licensed = true;
            }

            @Override
            public void dontAllow() {
                // Refusal changes only the status; licensed stays false.
                status = "X";
            }
        });
    }

    public static String getStatus() {
        return status;
    }

    public static boolean isLicensed() {
        return licensed;
    }

    /** Sends the player to the game's store page. */
    public static void onInvalid() {
        GameScreen.openStorePage();
    }
}
