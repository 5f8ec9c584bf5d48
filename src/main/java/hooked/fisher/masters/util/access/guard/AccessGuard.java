/*
 * Lets purchases and rewarded videos ask one place whether to proceed, by returning the licence
 * flag that LicenseCheck sets.
 */
package hooked.fisher.masters.util.access.guard;

import hooked.fisher.masters.engine.core.util.LicenseCheck;

/**
 * Purchases and rewarded videos go ahead only for a copy the licence service allowed.
 */
public class AccessGuard {

    public static boolean isAllowed() {
        return LicenseCheck.isLicensed();
    }
}
