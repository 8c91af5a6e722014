// Stand-in for the OneSignal SDK's preference store: reads the app's own SharedPreferences file.
package com.onesignal;

import android.app.ActivityThread;
import android.content.Context;

public final class r3_2 {

    /** Name of the preferences file the SDK keeps its values in. */
    public static final String a = "OneSignal";

    /** The string stored under key in the named preferences, or def when none is stored. */
    public static String f(String prefsName, String key, String def) {

        return ActivityThread.currentApplication()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getString(key, def);
    }
}
