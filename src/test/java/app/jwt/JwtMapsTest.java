/*
 * Tests the URL-safe base64 encoder and HeaderMap, which writes its entries straight into the map
 * it wraps.
 */
package app.jwt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class JwtMapsTest {

    @Test
    public void urlSafeEncoderDropsPaddingAndSwapsLetters() {
        // standard base64: "+/8=" and "QQ=="
        assertEquals("-_8", Base64Codec.urlSafeEncoder.encode(new byte[] {(byte) 0xfb, (byte) 0xff}));
        // One byte encodes to two characters plus two padding signs; with the padding dropped,
        // "QQ" remains.
        assertEquals("QQ", Base64Codec.urlSafeEncoder.encode("A".getBytes()));
    }

    @Test
    public void nullValueRemovesTheKey() {
        Map<String, Object> backing = new HashMap<>();
        HeaderMap header = new HeaderMap(backing);
        // withName stores its value under the "alg" key of the backing map.
        header.withName("HS256");
        header.put("typ", "JWT");
        assertEquals("HS256", backing.get("alg"));
        // A null value returns the previous "JWT" and removes the key instead of storing null;
        // withName(null) does the same for "alg".
        assertEquals("JWT", header.put("typ", null));
        header.withName(null);
        assertFalse(backing.containsKey("typ") || backing.containsKey("alg"));
    }
}
