// Stand-in for a libGDX text lookup (obfuscated utils.c): a key's text among the app's string resources.
package com.badlogic.gdx.utils;

import android.content.Context;

public class c {
    /** The text of the app's string resource named key, in the device's language; a missing key fails. */
    public static String a(String key) {
        Context context = (Context) b.c.a.g.a;
        return context.getString(context.getResources().getIdentifier(key, "string", context.getPackageName()));
    }
}
