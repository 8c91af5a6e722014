/*
 * Encodes bytes as standard base64 on Android, as one line with no trailing '=' padding.
 */
package app.jwt;

import android.util.Base64;

public final class AndroidBase64Encoder extends Base64Encoder {

    public AndroidBase64Encoder() {}

    public final String encode(byte[] bytes) {

        return Base64.encodeToString(bytes, Base64.NO_WRAP|Base64.NO_PADDING);
    }
}
