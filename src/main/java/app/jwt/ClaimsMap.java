/*
 * Exposes a string-keyed claim map through the Map interface, forwarding queries, views, equality,
 * hashing and text form to the one backing map held in claims. The no-argument constructor backs
 * it with a new insertion-ordered map. The other keeps the caller's map itself, so writes through
 * either reference are seen by both. setClaim and put drop a key when given a null value.
 */
package app.jwt;

import common.Assert;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ClaimsMap implements Map<String, Object> {

    public final Map<String, Object> claims;

    public ClaimsMap() {

        super();

        this.claims = new LinkedHashMap<>();
    }

    public ClaimsMap(Map<String, Object> map) {

        super();

        Assert.notNull(map, "Map argument cannot be null.");

        this.claims = map;
    }

    /**
     * A null value removes the key instead of storing it, e.g. a null for "alg" deletes any
     * existing alg entry.
     */
    public final void setClaim(String BEFORE_TOKEN, Object o) {

        if (o == null)
            this.claims.remove(BEFORE_TOKEN);
        else
            this.claims.put(BEFORE_TOKEN, o);
    }

    @Override
    public final int size() {

        return claims.size();
    }

    @Override
    public final boolean isEmpty() {

        return claims.isEmpty();
    }

    @Override
    public final boolean containsKey(Object key) {

        return claims.containsKey(key);
    }

    @Override
    public final boolean containsValue(Object value) {

        return claims.containsValue(value);
    }

    @Override
    public final Object get(Object o) {

        return claims.get(o);
    }

    /**
     * Returns the previous mapping in both branches, since remove and put each return the value
     * held before.
     */
    @Override
    public final Object put(String key, Object value) {

        return value == null
               ? claims.remove(key)
               : claims.put(key, value);
    }

    /**
     * Unlike put, this copies every entry as is, null values included, and ignores a null
     * argument. The raw map's keys must be Strings, because the loop casts each key and fails on
     * any other type.
     */
    @Override
    public final void putAll(Map map) {

        if (map == null)
            return;

        Object v;

        Set<String> keySet;

        keySet = map.keySet();

        for (String k : keySet) {

            v = map.get(k);
            this.claims.put(k, v);
        }
    }

    @Override
    public final Object remove(Object o) {

        return claims.remove(o);
    }

    @Override
    public final void clear() {

        claims.clear();
    }

    @Override
    public final Set<String> keySet() {

        return claims.keySet();
    }

    @Override
    public final Collection<Object> values() {

        return claims.values();
    }

    @Override
    public final Set<Entry<String, Object>> entrySet() {

        return claims.entrySet();
    }


    @Override
    public final boolean equals(Object object) {

        return claims.equals(object);
    }

    @Override
    public final int hashCode() {

        return claims.hashCode();
    }

    @Override
    public final String toString() {

        return claims.toString();
    }
}
