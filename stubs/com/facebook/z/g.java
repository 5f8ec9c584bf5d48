// Stand-in for the Facebook SDK's AppEventsLogger (obfuscated com.facebook.z.g): keeps the events it is given.
package com.facebook.z;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Events are only kept in memory and never sent, and the list grows without bound.
 */
public class g {
    private static g logger;

    /** The names of the logged events, oldest first. */
    public final List<String> events = new ArrayList<>();

    private g() {
    }

    /** activateApp: nothing to report without the Facebook service. */
    public static void a(Application application) {
    }

    /** newLogger: the process has one logger, so its events stay readable. */
    public static g b(Context context) {
        if (logger == null) logger = new g();
        return logger;
    }

    /** logEvent */
    public void a(String eventName) {
        events.add(eventName);
    }
}
