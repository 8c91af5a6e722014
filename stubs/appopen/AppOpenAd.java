// Stand-in for the ad SDK's app-open ad: a load succeeds on the main looper; d (show) reports shown, then
// dismissed, to the callback set with c.
package appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import ads.LoadAdError;

import androidx.fragment.app.u_2;

public class AppOpenAd {
    public u_2 callback;

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        // Never fails here, unlike the SDK, which may call onAdFailedToLoad.
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    public void c(u_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.D();
        callback.y();
    }

    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);

        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }
}
