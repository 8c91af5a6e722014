package app.ads;

import android.app.Activity;

import androidx.fragment.app.u_2;

public final class ReloadInterstitialCallback extends u_2 {
    /**
     * The activity is used as the context for the next interstitial request.
     */
    public final Activity loader;

    // Ad dismissed: load the next interstitial.
    @Override
    public final void y() {
        // A fresh interstitial is requested after each dismissal so the next show has one ready.
        AdsHelper.loadInterstitial(loader);
    }

    // Ad is being shown.
    @Override
    public final void D() {
    }

    public ReloadInterstitialCallback(Activity loader) {
        this.loader = loader;
    }
}
