/*
 * TimeFormat.format takes an end time in epoch milliseconds and gives the time left until then as
 * HH:MM:SS, clamped at zero.
 */
package hooked.fisher.masters.lib.gfx.core;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.utils.TimeUtils;

import org.junit.Test;

public class TimeFormatTest {

    @Test
    public void showsTheTimeLeftAsHoursMinutesSeconds() {
        // 1 h 2 min 5 s, and half a second to spare for the call itself.
        assertEquals("01:02:05", TimeFormat.format(TimeUtils.millis() + 3725500));
        assertEquals("00:00:59", TimeFormat.format(TimeUtils.millis() + 59500));
    }

    @Test
    public void neverGoesBelowZero() {
        // An end time 5 s in the past shows zeros, just as 0 does.
        assertEquals("00:00:00", TimeFormat.format(TimeUtils.millis() - 5000));
        // UpgradePanel's endTime before its first start.
        assertEquals("00:00:00", TimeFormat.format(0));
    }
}
