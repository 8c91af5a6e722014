/*
 * Checks that ResettableSupplier returns null while it has no delegate, and afterwards returns
 * whatever the delegate it holds supplies.
 */
package app.lazy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ResettableSupplierTest {

    @Test
    public void handsOutTheCurrentDelegatesValue() {
        ResettableSupplier<String> supplier = new ResettableSupplier<>();
        assertNull(supplier.get());
        supplier.delegate = () -> "ready";
        assertEquals("ready", supplier.get());
    }
}
