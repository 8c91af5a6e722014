// Stand-in for the ad SDK's holder of the shared client API.
package client;

public class ClientApiHolder {
    public static final ClientApiHolder instance = new ClientApiHolder();
    public final ClientApi clientApi = new ClientApi();
}
