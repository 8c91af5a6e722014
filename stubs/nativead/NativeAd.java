// Stand-in for the ad SDK's native ad (also called g5.b_2): a plain ad with nothing to show.
package nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
