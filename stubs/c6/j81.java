// Stand-in for the ad SDK's byte buffer parser (obfuscated name kept as the code calls it): reads big-endian values from a.
package c6;

public final class j81 {
    public byte[] a;
    private int position;
    private int limit;

    public j81(int size) {
        a = new byte[size];
        limit = size;
    }

    /** Starts reading again from the first byte, up to limit; grows the array when it is smaller. */
    public void c(int limit) {
        if (a.length < limit) {
            a = new byte[limit];
        }
        this.limit = limit;
        position = 0;
    }

    /** Sets how many bytes may be read. */
    public void e(int limit) {
        this.limit = limit;
    }

    /** Skips n bytes. */
    public void g(int n) {
        take(n);
    }

    /** Reads a signed 32-bit value. */
    public int j() {
        int at = take(4);
        return (a[at] & 0xFF) << 24 | (a[at + 1] & 0xFF) << 16 | (a[at + 2] & 0xFF) << 8 | (a[at + 3] & 0xFF);
    }

    /** Reads an unsigned 32-bit value. */
    public long v() {
        return j() & 0xFFFFFFFFL;
    }

    /** Reads a 64-bit value. */
    public long u() {
        return (long) j() << 32 | v();
    }

    private int take(int n) {
        if (position + n > limit) {
            throw new IndexOutOfBoundsException("read past limit " + limit);
        }
        position += n;
        return position - n;
    }
}
