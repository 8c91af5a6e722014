package model;

import java.util.ArrayList;

/**
 * One exam question: its text, the options in order, the answer letters ("a,c") and the note
 * shown under the answer.
 */
public class Question {
    public int id;
    public String questionText;
    public String answerSuffix;
    public String extraNote;
    public String type;
    public ArrayList<String> options = new ArrayList<>();
    public String correctOptions;

    public void addOption(String option) {
        // Appends, so options keep the order they were added in; duplicates are kept.
        options.add(option);
    }

    /**
     * The type is text, e.g. "3", not a number.
     */
    public String getType() {
        return type;
    }
}
