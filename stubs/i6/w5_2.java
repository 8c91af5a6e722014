// Stand-in for the ad SDK's value supplier type (obfuscated name kept as the code calls it); nothing calls its members.
package i6;

public interface w5_2 {
}
