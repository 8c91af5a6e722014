/*
 * Adds no behavior to ClaimsMap; both constructors just forward to it.
 */
package app.jwt;

import java.util.Map;

public class ParamsMap<T> extends ClaimsMap {

    public ParamsMap() {
        super();
    }

    public ParamsMap(Map<String, Object> map) {
        super(map);
    }
}
