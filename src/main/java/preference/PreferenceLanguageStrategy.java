package preference;

import app.language.LanguageStrategy;

import com.onesignal.r3_2;

import common.Assert;

/**
 * Reports the language stored under "PREFS_OS_LANGUAGE" in the preferences.
 */
public final class PreferenceLanguageStrategy implements LanguageStrategy {

    /**
     * The language is read through the stored preferences, not through the given object.
     */
    public PreferenceLanguageStrategy(Assert app) {
    }

    @Override
    public final String getLanguage() {

        // Looked up on every call; nothing is cached here.
        return r3_2.f(r3_2.a, "PREFS_OS_LANGUAGE", null);
    }
}
