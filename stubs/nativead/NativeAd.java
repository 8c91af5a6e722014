// Stand-in for the ad SDK's native ad: a plain ad with nothing to show.
package nativead;

public class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
