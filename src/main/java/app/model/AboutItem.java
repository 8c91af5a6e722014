package app.model;

/**
 * One row of the about list.
 */
public class AboutItem {
    public String title;
    public String subtitle;

    /**
     * Both values are stored as given, and null is accepted.
     */
    public AboutItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
