/*
 * Checks that PackageHelper.isCallerInstantApp answers false for the Robolectric application, then
 * true for a new helper once the static InstantAppDetector.instantAppResult is set.
 */
package app.instant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PackageHelperTest {

    @Test
    public void ownCallIsAnsweredByTheCachedDetection() {
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(new PackageHelper(app).isCallerInstantApp());
        // the answer is kept for the same application context
        InstantAppDetector.instantAppResult = true;
        // A fresh helper sees the changed static value, so the answer is not held per helper
        // instance.
        assertTrue(new PackageHelper(app).isCallerInstantApp());
    }
}
