// Stand-in for the ad SDK's do-nothing loader used when building fails.
package client;

import ads.AdRequest;

import z4.d0_2;

public class FallbackAdLoader implements d0_2 {
    public FallbackAdLoader(FallbackLoaderSource source) {
    }

    @Override
    public void load(AdRequest request) {
    }
}
