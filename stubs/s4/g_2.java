// Stand-in for the ad SDK's banner view (name kept as the code calls it): a plain view whose load (b)
// succeeds on the main looper and tells its listener.
package s4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import ads.AdRequest;

public class g_2 extends FrameLayout {
    public String adUnitId;
    public f_2 adSize;
    public c_2 adListener;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    public void b(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.e();
            }
        });
    }
}
