// Stand-in for the ad SDK's flag list (obfuscated name kept as the code calls it).
package m6;

public final class j1_2 {
    public static final i1_2 b = new i1_2();
}
