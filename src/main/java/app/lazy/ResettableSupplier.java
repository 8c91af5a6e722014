package app.lazy;

import deferred.Initial;

import provider.Supplier;

/**
 * A supplier that hands out the value of a replaceable delegate supplier.
 *
 * @param <T> expected type
 */
public final class ResettableSupplier<T> implements Supplier<T>
{
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
    }

    public Initial initial = Initial.UNSET;

    /**
     * Volatile so a delegate swapped on one thread is seen by the next get on another; starts as
     * the null supplier.
     */
    public volatile Supplier<T> delegate = (Supplier<T>) NullSupplier.INSTANCE;

    @Override
    public final T get() {

        return delegate.get();
    }
}
