package models;

/**
 * An exam related to a lesson, with its number of questions.
 */
public class ContentItem {
    public String id;
    public String title;
    /**
     * Text, not a number; "0" marks an exam with no questions.
     */
    public String questionCount;
}
