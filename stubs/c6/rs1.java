// Stand-in for the ad SDK's ad size spec (obfuscated name kept as the code calls it): width a, height b, c for the size that follows its container.
package c6;

public final class rs1 {
    public final int a;
    public final int b;
    public final boolean c;

    public rs1(int a, int b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
