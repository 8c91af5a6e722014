package app.exam;

/**
 * A reset scheduled for its target.
 */
public final class PendingReset {
    public final ResetTarget target;

    /**
     * Only holds the target; running the reset is left to whoever keeps this object.
     */
    public PendingReset(ResetTarget target) {
        this.target = target;
    }
}
