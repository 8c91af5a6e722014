// Stand-in for the ad SDK's name mapping helper (obfuscated name kept as the code calls it).
package c6;

public final class tr0 {
    /** Returns the entry of {@code to} at the index where {@code from} holds name, or null when none does. */
    public static String l(String name, String[] from, String[] to) {
        for (int i = 0; i < Math.min(from.length, to.length); i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
