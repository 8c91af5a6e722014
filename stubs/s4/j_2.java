// Stand-in for the ad SDK's banner and interstitial load error (name kept as the code calls it).
package s4;

public class j_2 {
}
