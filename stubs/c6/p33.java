// Stand-in for the ad SDK's media extractor type (obfuscated name kept as the code calls it); nothing calls its members.
package c6;

public interface p33 {
}
