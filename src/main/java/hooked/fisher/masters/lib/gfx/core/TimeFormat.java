/*
 * Turns a millisecond clock time into a countdown string from the current time.
 */
package hooked.fisher.masters.lib.gfx.core;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * Shows the time left until an absolute clock time, as HH:MM:SS. A time already reached shows
 * 00:00:00.
 */
public class TimeFormat {

    public static String format(long endTime) {
        // Integer division drops any part second, so 1999 ms left shows 00:00:01.
        long seconds = (endTime - TimeUtils.millis()) / 1000;
        if (seconds < 0) seconds = 0;
        // Hours are not wrapped: 3725 s gives 01:02:05, and 100 hours prints as 100.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
