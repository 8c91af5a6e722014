// Stand-in for the ad SDK's internal loader that an AdLoader drives (name kept as the code calls it).
package z4;

import ads.AdRequest;

public interface d0_2 {
    void load(AdRequest request);
}
