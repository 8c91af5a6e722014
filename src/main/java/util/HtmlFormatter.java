package util;

public final class HtmlFormatter {

    /**
     * Joins the parts of a page in order, with nothing between them.
     */
    public static String concat(String... parts) {
        StringBuilder page = new StringBuilder();
        for (String part : parts)
            page.append(part);
        // No parts give an empty string, and a null part appends "null".
        return page.toString();
    }
}
