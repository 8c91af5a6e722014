// Stand-in for the ad SDK's wrapper that hands ad events to an s4.c_2 listener (name kept as the code calls it).
package z4;

public class v3_2 {
    public final s4.c_2 listener;

    public v3_2(s4.c_2 listener) {
        this.listener = listener;
    }
}
