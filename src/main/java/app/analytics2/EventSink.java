/*
 * Contract for sinks that log named events and set one user property.
 */
package app.analytics2;

import android.os.Bundle;

public interface EventSink {
    void logEvent(String name, Bundle bundle);

    void setUserProperty(Object value);
}
