// Stand-in for one of the ad SDK's merged-lambda classes (obfuscated name kept as the code calls it); only its kind is kept.
package c6;

public final class vh0 {
    public final int kind;

    public vh0(int kind) {
        this.kind = kind;
    }
}
