/*
 * Checks that LicenseCheck's status starts empty, and that AccessGuard allows nothing both before
 * a check and after a refused one.
 */
package hooked.fisher.masters.engine.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import hooked.fisher.masters.util.access.guard.AccessGuard;

import org.junit.Test;

public class LicenseCheckTest {

    @Test
    public void theRefusalSetsStatusXAndAllowsNothing() {
        // Before the service answers.
        assertEquals("", LicenseCheck.getStatus());
        assertFalse(AccessGuard.isAllowed());

        // The check has finished by the time this call returns, since the next line reads status X
        // directly.
        LicenseCheck.check("ZXBpY19maXNoZXI=");

        assertEquals("X", LicenseCheck.getStatus());
        assertFalse(AccessGuard.isAllowed());
    }
}
