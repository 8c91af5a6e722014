// Stand-in for the ad SDK's client API (also called z4.n_2).
package client;

public class ClientApi {
}
