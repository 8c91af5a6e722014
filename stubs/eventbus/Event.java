// Stand-in for the event bus's event.
package eventbus;

public class Event {
}
