/*
 * Registers itself with the process lifecycle when constructed, so onStart runs each time the app
 * comes to the foreground. onStart then does one of two things: if no ad is showing and one is
 * held, it passes an AppOpenCallback to the ad's methods c and d; otherwise it calls loadAd.
 * loadAd stores a successfully loaded ad in appOpenAd, which isAdAvailable checks.
 */
package net.solmetor.app.helper;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdRequest;
import ads.LoadAdError;

import appopen.AppOpenAd;

import app.ads.AppOpenCallback;

import net.solmetor.app.tenth.R;
import net.solmetor.app.utils.AppController;

public class AppOpenManager implements LifecycleObserver {

    /**
     * Static, so every instance shares this flag; onStart reads it, but nothing in this class sets
     * it.
     */
    public static boolean isShowingAd = false;
    public AppOpenAd.AppOpenAdLoadCallback loadListener;
    public AppOpenAd appOpenAd = null;
    public final AppController appController;

    public AppOpenManager(AppController appController) {
        this.appController = appController;
        // Observing the process-wide owner rather than an activity makes ON_START fire when the
        // whole app returns to the foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable())
            return;

        // On success the ad is kept in appOpenAd until the next onStart uses it.
        loadListener = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError loadAdError) {

            }

            @Override
            public final void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
            }

        };

        AdRequest request = new AdRequest(new AdRequest.Builder());
        AppOpenAd.load(appController, appController.getString(R.string.admob_openads_id), request, loadListener);
    }

    private boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)

    public void onStart() {
        // With no ad held, this start only begins a load, so an ad can appear at the following
        // start at the earliest.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            AppOpenCallback fullScreenContentCallback =
                new AppOpenCallback(this);

            appOpenAd.c(fullScreenContentCallback);
            final AppOpenAd currentAd = appOpenAd;
            AppController instance = AppController.instance;
            currentAd.d(null);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
        Log.d("AppOpenManager", "onStart");
    }
}
