/*
 * One Runnable type that does one of three jobs, chosen by the constructor that built it. It can
 * run a wrapped Runnable at default thread priority, clear an expired stored app set ID, or clear
 * a pending reset and refresh its target. The constructor stores a kind tag and the payload, and
 * run casts the payload back according to that tag.
 */
package app.executors;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import app.exam.PendingReset;
import app.exam.ResetTarget;

import appset.AppSetIdStore;

public final class AppSetIdTask implements Runnable {
  /**
   * 0 means a wrapped Runnable, 1 an AppSetIdStore and 2 a PendingReset. run treats any value
   * other than 0 or 1 as 2.
   */
  public final int kind;
  public final Object payload;

  public AppSetIdTask(Runnable runnable) {
      this.kind = 0;
      payload = runnable;
  }

  public AppSetIdTask(AppSetIdStore task) {
      this.kind = 1;
      payload = task;
  }
  public AppSetIdTask(PendingReset reset) {
    this.kind = 2;
    payload = reset;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
          Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
          ((Runnable) payload).run();
          break;
      case 1:
          AppSetIdStore store = ((AppSetIdStore) payload);
          long expirationTime = store.getExpiration();
          // An expiration of -1 is never treated as expired. Otherwise the entry is cleared only
          // once the current time is past the expiration.
          if (expirationTime != -1 && System.currentTimeMillis() > expirationTime) {
              Context context = store.context;
              if (!context.getSharedPreferences("app_set_id_storage", 0)
                      .edit()
                      .remove("app_set_id")
                      .commit()) {
                  String sb =
                          String.valueOf(context.getPackageName());
                  Log.e(
                          "AppSet",
                          sb.length() != 0
                                  ? "Failed to clear app set ID generated for App ".concat(sb)
                                  : new String("Failed to clear app set ID generated for App "));
              }
              // This runs even if the first commit failed, so each of the two keys is cleared on
              // its own.
              if (!context.getSharedPreferences("app_set_id_storage", 0)
                      .edit()
                      .remove("app_set_id_last_used_time")
                      .commit()) {
                  String sb =
                          String.valueOf(context.getPackageName());
                  Log.e(
                          "AppSet",
                          sb.length() != 0
                                  ? "Failed to clear app set ID last used time for App ".concat(sb)
                                  : new String("Failed to clear app set ID last used time for App "));
              }

          }
          break;
      default:
        final ResetTarget target = ((PendingReset) payload).target;
        target.pending = null;
        target.refresh();
        break;
    }
  }
}
