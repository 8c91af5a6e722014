// Stand-in for one of the ad SDK's media extractors (obfuscated name kept as the code calls it); nothing calls its members.
package c6;

public final class v2_2 implements p33 {
}
