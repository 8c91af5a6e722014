/*
 * Assembles and HMAC-signs a compact JWT. Callers set algorithm and key, may fill claims through
 * getClaims, then call build. Build turns a header made from the algorithm's name and the claims
 * into JSON, base64url-encodes each, and signs the dot-joined pair with the algorithm's JCA MAC.
 */
package jwt;

import app.config.ConfigWrapException;
import app.jwt.Base64Codec;
import app.jwt.HeaderMap;
import app.jwt.IssuedAtClaims;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.LinkedHashMap;

import javax.crypto.Mac;

import org.json.JSONObject;

import signing.Algorithm;

/**
 * Builds a signed compact JWT: base64url(header) '.' base64url(claims) '.' base64url(signature).
 */
public final class JwtBuilder {

    /**
     * Created on the first getClaims call; null until then.
     */
    public IssuedAtClaims claims;

    public Algorithm algorithm;

    public Key key;

    public final IssuedAtClaims getClaims() {

        if (claims == null)
            claims = new IssuedAtClaims();

        return claims;
    }

    public final String build() {

        HeaderMap header = new HeaderMap(new LinkedHashMap<>());

        header.withName(algorithm.name());

        // getClaims creates the claims object when none was set, so build works without a prior
        // getClaims call.
        String unsigned = encode(new JSONObject(header).toString()) + "." + encode(new JSONObject(getClaims()).toString());

        try {

            Mac mac = Mac.getInstance(algorithm.jcaName);

            mac.init(key);

            byte[] signature = mac.doFinal(unsigned.getBytes(StandardCharsets.US_ASCII));

            return unsigned + "." + Base64Codec.urlSafeEncoder.encode(signature);

        } catch (GeneralSecurityException e) {

            // A MAC name the platform lacks, or a key the MAC refuses to take, ends up here with
            // the cause kept.
            throw new ConfigWrapException("Unable to sign the JWT with " + algorithm + ".", e);
        }
    }

    private static String encode(String json) {

        return Base64Codec.urlSafeEncoder.encode(json.getBytes(StandardCharsets.UTF_8));
    }
}
