package app.jwt;

import java.nio.charset.Charset;

/**
 * Handles {@code base64} encoding.
 *
 */
public abstract class Base64Encoder implements Base64Codec {

    /**
     * US-ASCII Character Encoding
     */
    public static final Charset asciiCharset;

    static {
        // the UTF-8 lookup result is not kept
        Charset.forName("UTF-8");
        // Initialized statically so subclasses can use the charset without looking it up per call.
        asciiCharset = Charset.forName("US-ASCII");
    }
}
