package db;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The session sent with every API request: the push token the splash screen saved under "token".
 */
public final class SessionUtils {

    public static String getSession(Context context) {
        // Empty string, never null, while no token has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("token", "");
    }
}
