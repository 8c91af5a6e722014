package common;

public final class Assert {

    /**
     * Throws an IllegalArgumentException with the given message when the object is null.
     */
    public static void notNull(Object object, String message) {

        // Returns without a check on the message, which may itself be null.
        if (object == null)
            throw new IllegalArgumentException(message);
    }
}
