package app.exam;

/**
 * Something refreshed once a scheduled reset runs; pending holds the reset still to run, if any.
 */
public abstract class ResetTarget {
    /**
     * Null when no reset is waiting for this target.
     */
    public PendingReset pending;

    public abstract void refresh();
}
