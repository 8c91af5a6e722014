package c6;

/**
 * Holds the push token in memory once the splash screen has fetched it.
 */
public final class st0 {
    /**
     * Static and in memory only; SessionUtils reads the saved preference copy instead.
     */
    public static String C;
}
