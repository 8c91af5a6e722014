package app.language;

/**
 * A source of the language code the app reports.
 */
public interface LanguageStrategy {

    /**
     * Each implementation decides where the code comes from; callers only read it.
     */
    String getLanguage();
}
