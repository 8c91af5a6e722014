// Stand-in for the ad SDK's source of the do-nothing loader (also called z4.e3_2).
package client;

public class FallbackLoaderSource {
}
