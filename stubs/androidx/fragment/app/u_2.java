// Stand-in for the ad SDK's full-screen ad callback (name kept as the code calls it): y dismissed, D shown,
// A failed to show.
package androidx.fragment.app;

public abstract class u_2 {
    public void y() {
    }

    public void D() {
    }

    public void A(s4.a_2 adError) {
    }
}
