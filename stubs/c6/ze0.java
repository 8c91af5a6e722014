// Stand-in for the ad SDK's media extractor flags (obfuscated name kept as the code calls it): no flag set.
package c6;

public final class ze0 {
    public static final int P = 0;
}
