// Stand-in for libGDX's TimeUtils (an obfuscated copy): it hands on to the real TimeUtils.
package com.badlogic.gdx.utils;

public class r0 {
    /** millis */
    public static long a() {
        return TimeUtils.millis();
    }
}
