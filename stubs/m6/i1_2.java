// Stand-in for one of the ad SDK's flags (obfuscated name kept as the code calls it); nothing calls its members.
package m6;

public final class i1_2 {
}
