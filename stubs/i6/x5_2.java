// Stand-in for the ad SDK's serializable supplier wrapper (obfuscated name kept as the code calls it).
package i6;

import java.io.Serializable;

public final class x5_2 implements w5_2, Serializable {
    public final w5_2 delegate;

    public x5_2(w5_2 delegate) {
        this.delegate = delegate;
    }
}
