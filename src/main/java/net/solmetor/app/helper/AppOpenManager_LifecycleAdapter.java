package net.solmetor.app.helper;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;

import java.util.Map;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {
  public final AppOpenManager owner;

  public AppOpenManager_LifecycleAdapter(AppOpenManager owner) {
    this.owner = owner;
  }

  @Override
  public final void a(Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    // Only ON_START is handled; ON_ANY observers and every other event fall through untouched.
    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Skip the call if onStart was already dispatched for this event
        Map<String, Integer> calledMethods = (Map<String, Integer>) logger.v;
        Integer previousMask = calledMethods.get("onStart");
        int mask = previousMask != null ? previousMask : 0;
        boolean wasCalled = (mask & 1) != 0;
        calledMethods.put("onStart", mask | 1);
        // A second delivery in the same dispatch returns here, so owner.onStart runs at most once
        // per logger.
        if (wasCalled) {
          return;
        }
      }
      owner.onStart();
    }
  }
}
