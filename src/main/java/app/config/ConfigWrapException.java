package app.config;

/**
 * Marks a configuration failure that wraps an underlying cause.
 */
public final class ConfigWrapException extends ConfigException {
    /**
     * Creates a new exception and wraps a Throwable.
     */
    public ConfigWrapException(String message, Throwable e) {
        super(message, e);
    }

}
