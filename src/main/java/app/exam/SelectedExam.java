package app.exam;

/**
 * The title of the exam last chosen from a lesson, shown by the quiz screen.
 */
public final class SelectedExam {
    /**
     * Static, so it lives only while the process does; null until set.
     */
    public static String title;
}
