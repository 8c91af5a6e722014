package model;

/**
 * A node of the content tree as the lists show it: a category, a lesson or an exam section.
 */
public class CategoryItem {
    /**
     * All fields are strings, ids included, and stay null until assigned.
     */
    public String id;
    public String title;
    public String thumb;
    public String contentTypeId;
    public String examHere;
}
