// Stand-in for the ad SDK's load error, handed to app-open load callbacks.
package ads;

public class LoadAdError {
    public final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
