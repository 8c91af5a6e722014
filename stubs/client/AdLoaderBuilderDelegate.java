// Stand-in for the ad SDK's native ad loader builder: build() gives a loader whose loads
// succeed on the main looper and hand a plain native ad to the listener.
package client;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import adsinternal.NativeAdListenerWrapper;

import nativead.NativeAd;

import z4.d0_2;
import z4.v3_2;

public class AdLoaderBuilderDelegate {
    public final String adUnitId;
    public NativeAdListenerWrapper nativeAdListener;
    public v3_2 adListener;

    public AdLoaderBuilderDelegate(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void p3(v3_2 listener) throws RemoteException {
        adListener = listener;
    }

    public d0_2 build() throws RemoteException {
        return request -> new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeAdListener != null) {
                nativeAdListener.listener.onNativeAdLoaded(new NativeAd());
            }
            if (adListener != null) {
                adListener.listener.e();
            }
        });
    }
}
