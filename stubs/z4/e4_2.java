// Stand-in for the ad SDK's ad size record sent with a request (obfuscated name kept as the code calls it): the first size given.
package z4;

import android.content.Context;

import s4.f_2;

public final class e4_2 {
    /** Width and height in dp. */
    public final int y;
    public final int v;
    /** Set for the size that follows its container. */
    public final boolean C;

    public e4_2(Context context, f_2[] sizes) {
        y = sizes[0].width;
        v = sizes[0].height;
        C = sizes[0] == f_2.o;
    }
}
