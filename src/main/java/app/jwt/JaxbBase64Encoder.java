/*
 * Encodes bytes as standard padded base64 through JAXB's DatatypeConverter, the non-Android
 * default.
 */
package app.jwt;

import javax.xml.bind.DatatypeConverter;

public final class JaxbBase64Encoder extends Base64Encoder {

    public JaxbBase64Encoder() {}

    public final String encode(byte[] bytes) {

        return DatatypeConverter.printBase64Binary(bytes);
    }
}
