// Stand-in for the event bus's handler interface.
package eventbus;

public interface EventHandler {
    void handle(Event event);
}
