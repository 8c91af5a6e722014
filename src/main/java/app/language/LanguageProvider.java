/*
 * Picks a language strategy at construction and records each new provider in the static current
 * field. A non-null r3_2.f result for "PREFS_OS_LANGUAGE" selects PreferenceLanguageStrategy,
 * otherwise DefaultLanguageStrategy. getLanguage simply asks the chosen strategy.
 */
package app.language;

import com.onesignal.r3_2;

import common.Assert;

import java.util.Objects;

import locale.DefaultLanguageStrategy;

import preference.PreferenceLanguageStrategy;

public final class LanguageProvider {

    public static LanguageProvider current;

    public LanguageStrategy strategy;


    /**
     * Instantiates a new language provider.
     */
    public LanguageProvider(Assert app) {

        LanguageProvider.current = LanguageProvider.this;

        Objects.requireNonNull(app);

        if ( r3_2.f(com.onesignal.r3_2.a, "PREFS_OS_LANGUAGE", null) != null)
            this.strategy = new PreferenceLanguageStrategy(app);

        else
            this.strategy = new DefaultLanguageStrategy();
    }

    public final String getLanguage() {

        return this.strategy.getLanguage();
    }
}
