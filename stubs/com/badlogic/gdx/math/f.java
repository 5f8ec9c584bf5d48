// Stand-in for libGDX's MathUtils (an obfuscated copy): it hands on to the real MathUtils.
package com.badlogic.gdx.math;

public class f {
    /** random(start, end), both inclusive */
    public static int a(int start, int end) {
        return MathUtils.random(start, end);
    }

    /** ceil */
    public static int a(float value) {
        return MathUtils.ceil(value);
    }

    /** random(start, end) */
    public static float b(float start, float end) {
        return MathUtils.random(start, end);
    }

    /** randomBoolean */
    public static boolean b() {
        return MathUtils.randomBoolean();
    }

    /** random(range), 0 to range inclusive */
    public static int c(int range) {
        return MathUtils.random(range);
    }

    /** random(range), 0 to range */
    public static float d(float range) {
        return MathUtils.random(range);
    }

    /** randomBoolean(chance) */
    public static boolean e(float chance) {
        return MathUtils.randomBoolean(chance);
    }

    /** sin, in radians */
    public static float f(float radians) {
        return MathUtils.sin(radians);
    }
}
