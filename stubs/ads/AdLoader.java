// Stand-in for the ad SDK's native ad loader: loadAd hands the request to its delegate.
package ads;

import android.content.Context;

import z4.d0_2;

public class AdLoader {
    public final Context context;
    public final d0_2 delegate;

    public AdLoader(Context context, d0_2 delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    public void loadAd(AdRequest request) {
        delegate.load(request);
    }
}
