/*
 * Builds on whichever default encoder Base64Codec picked and works on its output as ASCII bytes.
 * It trims padding by copying into a shorter array, then rewrites the alphabet in place.
 */
package app.jwt;

/**
 * A {@code UrlSafeBase64Encoder} is a {@link Base64Encoder} implementation that removes '=' padding and
 * replaces '+' with '-' and '/' with '_'.
 */
public final class UrlSafeBase64Encoder extends Base64Encoder {

    public UrlSafeBase64Encoder() {}

    /**
     * Encodes the bytes as URL-safe base64 without padding.
     */
    public final String encode(byte[] bytes) {

        String encoded;

        byte[] finalBytes;
        byte[] encBytes;

        encoded = Base64Codec.encoder.encode(bytes);

        encBytes = encoded.getBytes(Base64Encoder.asciiCharset);

        int i,
            last,
            paddingRemovalCount;

        last = encBytes.length - 1;

        // Counts trailing '=' from the end, stopping before index 0, so the first character is
        // never counted; e.g. "QQ==" gives 2, leaving "QQ".
        for (paddingRemovalCount = 0; last > 0; --last) {

            if (encBytes[last] != '=')
                break;

            paddingRemovalCount++;
        }

        finalBytes = encBytes;

        if (paddingRemovalCount > 0) {

            int k = encBytes.length - paddingRemovalCount;

            finalBytes = new byte[k];

            System.arraycopy(encBytes, 0, finalBytes, 0, encBytes.length - paddingRemovalCount);
        }

        // Works on the shortened copy when padding was trimmed, otherwise on the array from
        // getBytes, so the encoded string is left unchanged.
        for (i = 0; i < finalBytes.length; ++i)
            if (finalBytes[i] == '+')
                finalBytes[i] = '-';

            else if (finalBytes[i] == '/')
                finalBytes[i] = '_';

        encoded = new String(finalBytes, Base64Encoder.asciiCharset);

        return encoded;
    }
}
