package app.model;

/**
 * A lesson found by search or featured in a category.
 */
public class ContentItem2 {
    /**
     * All fields are plain strings, typeId included; null until assigned.
     */
    public String id;
    public String title;
    public String imageUrl;
    public String typeId;
}
