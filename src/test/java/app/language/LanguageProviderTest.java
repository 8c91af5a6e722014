/*
 * Checks that LanguageProvider reports the language of the default Locale until a value is stored
 * under "PREFS_OS_LANGUAGE" in the preferences file named by r3_2.a. After that, a newly built
 * provider reports the stored value.
 */
package app.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.onesignal.r3_2;

import common.Assert;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LanguageProviderTest {

    @Test
    public void storedLanguageWinsOverTheDevicesOne() {
        LanguageProvider provider = new LanguageProvider(new Assert());
        // Building a provider registers it as the static current instance.
        assertSame(provider, LanguageProvider.current);
        assertEquals(Locale.getDefault().getLanguage(), provider.getLanguage());

        // commit writes at once, so the provider built on the next line reads "ar".
        RuntimeEnvironment.getApplication().getSharedPreferences(r3_2.a, Context.MODE_PRIVATE)
                .edit().putString("PREFS_OS_LANGUAGE", "ar").commit();
        assertEquals("ar", new LanguageProvider(new Assert()).getLanguage());
    }
}
