/*
 * A Map whose withName returns the implementing type T, so calls chain without casts.
 */
package app.config;

import java.util.Map;

public interface ConfigMap<T extends ConfigMap<T>> extends Map
{
    T withName(String key);
}
