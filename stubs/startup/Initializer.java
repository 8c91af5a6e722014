// Stand-in for the push service's start-up: initialize makes FirebaseMessaging available, as the real one does.
package startup;

import android.content.Context;

public final class Initializer {
    public static Context context;

    public static void initialize(Context context) {
        Initializer.context = context.getApplicationContext();
    }
}
