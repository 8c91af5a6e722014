/*
 * Routes lifecycle events to AppOpenManager, forwarding only ON_START to its onStart.
 */
package net.solmetor.app.helper;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager owner;

  public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // ON_ANY passes are skipped because the owner has no ON_ANY handler.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // A logger that refuses approval stops the call.
      if (hasLogger && !logger.approveCall("onStart", 1)) {
        return;
      }
      owner.onStart();
    }
  }
}
