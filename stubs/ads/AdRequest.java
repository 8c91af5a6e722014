// Stand-in for the ad SDK's ad request: carries nothing but its builder.
package ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
