// Stand-in for one of the ad SDK's merged-lambda classes (obfuscated name kept as the code calls it); nothing calls it yet.
package c6;

public final class vh0 {
    public final int kind;

    public vh0(int kind) {
        this.kind = kind;
    }
}
