// Stand-in for the ad SDK's client API.
package client;

public class ClientApi {
}
