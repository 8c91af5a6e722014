/*
 * Shared singleton event handler whose handle method never returns normally: it rejects a null
 * notification and throws for any other.
 */
package app.analytics2;

import java.util.Objects;

import eventbus.Event;
import eventbus.EventHandler;

public final class ThrowingCallbackHandler implements EventHandler {
    public static final ThrowingCallbackHandler INSTANCE = new ThrowingCallbackHandler();

    @Override
    public final void handle(Event notification) {
        Objects.requireNonNull(notification);
        throw null;
    }
}
