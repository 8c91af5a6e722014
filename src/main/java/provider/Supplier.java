package provider;

/**
 * Hands out a value of type T on each call.
 */
public interface Supplier<T>
{
    /**
     * Callers must not assume whether each call gives a new or the same value.
     */
    T get();
}
