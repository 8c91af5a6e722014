// Stand-in for the ad SDK's media input (obfuscated name kept as the code calls it): peeks at bytes held in memory.
package c6;

public final class q33 {
    private final byte[] data;
    private int peek;

    public q33(byte[] data) {
        this.data = data;
    }

    /** Length of the input. */
    public long h() {
        return data.length;
    }

    /** Position of the next peeked byte. */
    public long c() {
        return peek;
    }

    /** Copies the next length bytes into target; false when they run past the end and allowEnd is set. */
    public boolean n(byte[] target, int offset, int length, boolean allowEnd) {
        if (peek + length > data.length && allowEnd) {
            return false;
        }
        System.arraycopy(data, peek, target, offset, length);
        v(length);
        return true;
    }

    public void g(byte[] target, int offset, int length) {
        n(target, offset, length, false);
    }

    /** Moves the peek position on by length bytes. */
    public void v(int length) {
        if (peek + length > data.length) {
            throw new IndexOutOfBoundsException("end of input");
        }
        peek += length;
    }
}
