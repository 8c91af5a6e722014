// Stand-in for the ad SDK's interstitial load callback (name kept as the code calls it): C loaded, z failed.
package c5;

public abstract class b_2 {
    public abstract void C(Object loadedAd);

    public abstract void z(s4.j_2 loadAdError);
}
