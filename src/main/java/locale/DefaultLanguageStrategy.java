package locale;

import app.language.LanguageStrategy;

import java.util.Locale;

/**
 * Reports the language of the device's default locale.
 */
public final class DefaultLanguageStrategy implements LanguageStrategy {

    @Override
    public final String getLanguage() {

        // Read on every call, so a changed default locale shows up on the next call.
        return Locale.getDefault().getLanguage();
    }
}
