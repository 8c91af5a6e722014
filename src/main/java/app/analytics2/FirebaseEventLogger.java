/*
 * Forwards events and one user property to a MeasurementClient, but only while EventRules reports
 * it is enabled. Events whose name is excluded, or whose bundle holds an excluded parameter key,
 * are dropped, and _cmp events are tagged before they are forwarded.
 */
package app.analytics2;

import android.os.Bundle;

import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import events.EventRules;

import measurement.MeasurementClient;

public final class FirebaseEventLogger implements EventSink {
    public static volatile FirebaseEventLogger instance;
    public final MeasurementClient analytics;

    public FirebaseEventLogger(MeasurementClient analytics) {
        Objects.requireNonNull(analytics, "null reference");
        this.analytics = analytics;
        new ConcurrentHashMap<>();
    }

    @Override
    public final void logEvent(String str, Bundle bundle) {
        if (!EventRules.isEnabled()) {
            return;
        }
        // Skip excluded events and events carrying an excluded parameter
        boolean skip = EventRules.excludedEvents.contains(str);
        if (!skip) {
            Iterator iterator = EventRules.excludedParams.iterator();
            while (iterator.hasNext()) {
                // The bundle must be non-null whenever excludedParams has entries, because
                // containsKey is called on it. The first matching key ends the scan.
                if (bundle.containsKey((String) iterator.next())) {
                    skip = true;
                    break;
                }
            }
        }
        if (skip) {
            return;
        }
        if ("_cmp".equals(str)) {
            if (!EventRules.isEnabled()) {
                return;
            }
            Iterator iterator = EventRules.excludedParams.iterator();
            while (iterator.hasNext()) {
                if (bundle.containsKey((String) iterator.next())) {
                    return;
                }
            }
            // Only _cmp events get the _cis value, and it is written into the caller's bundle in
            // place.
            bundle.putString("_cis", "fcm_integration");
        }
        this.analytics.logEvent("fcm", str, bundle);
    }

    @Override
    public final void setUserProperty(Object obj) {
        // While the rules are disabled, the property is silently not set.
        if (EventRules.isEnabled()) {
            this.analytics.setUserProperty("fcm", "_ln", obj);
        }
    }
}
