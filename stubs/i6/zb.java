// Stand-in for the ad SDK's flag holder (obfuscated name kept as the code calls it): v gives the flags, every flag is off.
package i6;

public final class zb {
    public static final zb v = new zb();

    public zb a() {
        return this;
    }

    public boolean h() {
        return false;
    }
}
