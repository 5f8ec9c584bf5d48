/*
 * Returns the result of c.a for the given key, adding no fallback.
 */
package hooked.fisher.masters.lib.common.core.util;

import com.badlogic.gdx.utils.c;

public class TextUtil {
    public static String localize(String key) {
        return c.a(key);
    }
}
