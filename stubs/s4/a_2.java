// Stand-in for the ad SDK's ad error (name kept as the code calls it).
package s4;

public class a_2 {
}
