package app.jwt;

import java.util.Date;

/**
 * A {@code IssuedAtClaims} can set the JWT standard "iat" (issued at) claim.
 *
 */
public final class IssuedAtClaims extends ClaimsMap {

    /**
     * Assigns the 'iat' claim for the JWT, in seconds.
     *
     * @param  date The date the JWT was issued.
     *
     * @return The same builder to facilitate method chaining.
     */
    public final IssuedAtClaims issuedAt(Date date) {

        long value;

        // Milliseconds to whole seconds, truncated; 1500 ms becomes 1. A null date throws.
        value = (date.getTime()/1000);

        this.claims.put("iat", value);

        return IssuedAtClaims.this;
    }

    /**
     * Assigns the 'exp' (expiration) claim for the JWT, in seconds.
     *
     * @param  date The date the JWT expires.
     *
     * @return The same builder to facilitate method chaining.
     */
    public final IssuedAtClaims setExpiration(Date date) {

        this.claims.put("exp", date.getTime()/1000);

        return IssuedAtClaims.this;
    }
}
