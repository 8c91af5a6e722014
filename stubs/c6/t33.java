// Stand-in for the ad SDK's extractor factory flags (obfuscated name kept as the code calls it): no flag set.
package c6;

public final class t33 {
    public static final int a = 0;
}
