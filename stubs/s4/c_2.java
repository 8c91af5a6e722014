// Stand-in for the ad SDK's ad listener (name kept as the code calls it): e loaded, c failed to load.
package s4;

public abstract class c_2 {
    public void onAdClicked() {
    }

    public void c(j_2 loadAdError) {
    }

    public void e() {
    }
}
