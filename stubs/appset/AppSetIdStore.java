// Stand-in for the app set ID service's store: the ID's last use is kept in shared preferences.
package appset;

import android.content.Context;

public final class AppSetIdStore {
    public final Context context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    /** A year after the ID's last stored use, or -1 when no use is stored. */
    public long getExpiration() {
        long lastUsed = context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).getLong("app_set_id_last_used_time", -1L);
        return lastUsed == -1L ? -1L : lastUsed + 365L * 24 * 60 * 60 * 1000;
    }
}
