package deferred;

/**
 * Marks a deferred value that has not been set yet.
 */
public enum Initial
{
    /**
     * Compared by identity; a single constant tells unset apart from every set value, null
     * included.
     */
    UNSET
}
