// Stand-in for the ad SDK's source of the do-nothing loader.
package client;

public class FallbackLoaderSource {
}
