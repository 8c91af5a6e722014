// Stand-in for the ad SDK's factory of native ad loader builders.
package client;

import android.content.Context;

import adsinternal.AdapterCreator;

public class AdLoaderBuilderCreator {
    public final String adUnitId;

    public AdLoaderBuilderCreator(ClientApi clientApi, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public AdLoaderBuilderDelegate create(Context context, boolean remote) {
        return new AdLoaderBuilderDelegate(adUnitId);
    }
}
