package app.config;

/**
 * Unchecked exception for configuration failures; callers need not declare it.
 */
public class ConfigException extends RuntimeException{
    /**
     * Creates a new exception.
     */
    public ConfigException(String message) {
        super(message);
    }

    /**
     * Creates a new exception and wraps a Throwable.
     */
    public ConfigException(String message, Throwable e) {
        super(message, e);
    }

}
