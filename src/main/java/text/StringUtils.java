package text;

public final class StringUtils {

    /**
     * True when the text is not null and holds at least one character that is not whitespace.
     */
    public static boolean hasText(String text) {

        // For example, null, "" and " \t" give false, while " a " gives true.
        if (text == null)
            return false;

        for (int i = 0; i < text.length(); ++i)
            if (!Character.isWhitespace(text.charAt(i)))
                return true;

        return false;
    }
}
