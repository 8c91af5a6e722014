// Stand-in for the analytics SDK's event rules: which events and parameters are not logged, and whether logging is on.
package events;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class EventRules {
    public static final Set<String> excludedEvents = new CopyOnWriteArraySet<>();
    public static final Set<String> excludedParams = new CopyOnWriteArraySet<>();
    public static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
