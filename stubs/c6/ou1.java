// Stand-in for the ad SDK's listener that does nothing (obfuscated name kept as the code calls it).
package c6;

public final class ou1 {
}
