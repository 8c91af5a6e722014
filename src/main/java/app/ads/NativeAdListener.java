/*
 * When the quiz screen's native ad finishes loading, reveals its ad card and binds the ad to the
 * template view, styled with a fresh NativeTemplateStyle.
 */
package app.ads;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

import nativead.NativeAd;

import net.solmetor.app.activities.PlayActivity;
import net.solmetor.app.tenth.R;

import templates.NativeTemplateStyle;

/**
 * Shows the native ad loaded for the quiz screen in its ad card.
 */
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {

    public final PlayActivity activity;

    public NativeAdListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Only a loaded ad reveals the card; until this callback runs, the card stays as the
        // layout left it.
        activity.findViewById(R.id.cvNativeAds).setVisibility(View.VISIBLE);
        TemplateView template = activity.findViewById(R.id.native_ad_template_one);
        template.setStyles(new NativeTemplateStyle());
        template.setNativeAd(nativeAd);
    }
}
