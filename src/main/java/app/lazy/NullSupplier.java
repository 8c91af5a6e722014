package app.lazy;

import provider.Supplier;

public final class NullSupplier implements Supplier
{
    public final static NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object get() {

        // reading the constant makes sure ResettableSupplier is initialized
        int marker = ResettableSupplier.INIT_MARKER;
        // Returns null for every call, so a ResettableSupplier with no delegate assigned yields
        // null rather than failing.
        return null;
    }
}
