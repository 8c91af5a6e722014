// Stand-in for the ad SDK's value supplier interface (obfuscated name kept as the code calls it).
package m6;

public interface h1_2 {
    Object a_6();
}
