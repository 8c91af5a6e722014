package app.jwt;

/**
 * A {@code Base64Codec} encodes {@code byte[]}s into {@code base64} {@code String}s.
 */
public interface Base64Codec {

    /**
     * Chosen once when the interface is initialized; later changes to the VM properties have no
     * effect.
     */
    public static Base64Encoder encoder = createDefaultEncoder();

    private static Base64Encoder createDefaultEncoder() {

        final boolean android;

        final String vmName, vmVendor;

        vmName = System.getProperty("java.vm.name");

        // The VM name is checked first; the vendor is consulted only when the name property is
        // absent.
        if (vmName != null)
            android = vmName.toLowerCase().contains("dalvik");

        else {

            vmVendor = System.getProperty("java.vm.vendor");

            if (vmVendor != null)
                android = vmVendor.toLowerCase().contains("android");
            else
                android = false;
        }

        return android
               ? new AndroidBase64Encoder()
               : new JaxbBase64Encoder();
    }

    public static UrlSafeBase64Encoder urlSafeEncoder = new UrlSafeBase64Encoder();

    /**
     * Encodes the specified {@code byte[]}s into a {@code base64} {@code String}.
     *
     * @param  bytes bytes to be encoded as a {@code base64} {@code String}.
     *
     * @return the specified {@code byte[]}s encoded as a {@code base64} {@code String}.
     */
    public String encode(byte[] bytes);
}
