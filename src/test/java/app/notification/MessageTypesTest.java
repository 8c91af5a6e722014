/*
 * Checks that MessageTypes maps type 1 to the label "IAM" and type 2 to the key "notification",
 * gives the string "null" as the label for type 3, and throws NullPointerException when asked for
 * the key of type 0.
 */
package app.notification;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MessageTypesTest {

    @Test
    public void mapsTypesToLabelsAndKeys() {
        assertEquals("IAM", MessageTypes.getTypeLabel(1));
        assertEquals("notification", MessageTypes.getTypeKey(2));
        assertEquals("null", MessageTypes.getTypeLabel(3));
    }

    @Test(expected = NullPointerException.class)
    public void unknownTypeHasNoKey() {
        MessageTypes.getTypeKey(0);
    }
}
