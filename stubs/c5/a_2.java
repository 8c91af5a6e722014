// Stand-in for the ad SDK's interstitial ad (name kept as the code calls it): b loads one on the main looper;
// e (show) reports shown, then dismissed, to the callback set with c.
package c5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;

import androidx.fragment.app.u_2;

public class a_2 {
    public u_2 callback;

    public static void b(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.C(new a_2()));
    }

    public void c(u_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        callback.D();
        callback.y();
    }
}
