// Stand-in for the ad SDK's ad size (obfuscated name kept as the code calls it): a width and height in dp.
package s4;

public final class f_2 {
    /** The size that follows its container's shape instead of a fixed width and height. */
    public static final f_2 o = new f_2(-3, -4);
    /** The standard banner, 320 by 50. */
    public static final f_2 j = new f_2(320, 50);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
