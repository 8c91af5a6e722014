/*
 * Header map over a caller's map whose withName stores the value under "alg" and returns itself
 * for chaining.
 */
package app.jwt;

import app.config.ConfigMap;

import java.util.Map;

public final class HeaderMap extends ParamsMap implements ConfigMap {

    public HeaderMap(Map<String, Object> map) {

        super(map);
    }

    @Override
    public final ConfigMap withName(String alg) {

        setClaim("alg", alg);

        return HeaderMap.this;
    }
}
