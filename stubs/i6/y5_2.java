// Stand-in for the ad SDK's supplier wrapper for suppliers that are not serializable (obfuscated name kept as the code calls it).
package i6;

public final class y5_2 implements w5_2 {
    public final w5_2 delegate;

    public y5_2(w5_2 delegate) {
        this.delegate = delegate;
    }
}
