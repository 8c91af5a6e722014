// Stand-in for one of the ad SDK's media extractors (obfuscated name kept as the code calls it); nothing calls its members.
package c6;

public final class z3_2 implements p33 {
}
