/*
 * Tests that the logger forwards events and user properties to a MeasurementClient, checked
 * through the messages Robolectric captures under the "Measurement" log tag. EventRules is static
 * state shared by all tests. The @After hook empties its exclusion sets and turns it back on, so
 * rules set in one test cannot drop events in the next. A last test checks that
 * ThrowingCallbackHandler.INSTANCE throws for any event it is handed.
 */
package app.analytics2;

import static org.junit.Assert.*;

import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import events.EventRules;
import measurement.MeasurementClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseEventLoggerTest {
    private final FirebaseEventLogger logger = new FirebaseEventLogger(new MeasurementClient());

    /**
     * Returns the text of every captured "Measurement" log entry in order, so a test can compare
     * the exact forwarded lines and count them.
     */
    private static List<String> logged() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Measurement")) out.add(item.msg);
        return out;
    }

    /**
     * Builds a bundle with one string entry whose value is "1"; for key "k" it prints as
     * Bundle[{k=1}], the form expected in the log line.
     */
    private static Bundle bundle(String key) {
        Bundle b = new Bundle();
        b.putString(key, "1");
        return b;
    }

    @After
    public void resetRules() {
        EventRules.excludedEvents.clear();
        EventRules.excludedParams.clear();
        EventRules.enabled = true;
    }

    @Test
    public void logEvent_forwardsUnderFcmOrigin() {
        logger.logEvent("open", bundle("k"));
        logger.setUserProperty("v");
        // Events are logged with an "fcm event" prefix, and a user property is logged under the
        // name _ln.
        assertEquals(List.of("fcm event open Bundle[{k=1}]", "fcm property _ln=v"), logged());
    }

    @Test
    public void logEvent_dropsExcludedAndTagsCampaign() {
        EventRules.excludedEvents.add("skip");
        EventRules.excludedParams.add("bad");
        logger.logEvent("skip", bundle("k"));
        logger.logEvent("open", bundle("bad"));
        logger.logEvent("_cmp", bundle("k"));
        // Of the three calls, the one with an excluded event name and the one whose bundle holds
        // an excluded key are both dropped. Only the "_cmp" event reaches the log, and its bundle
        // gains _cis=fcm_integration.
        assertEquals(1, logged().size());
        assertTrue(logged().get(0), logged().get(0).contains("_cis=fcm_integration"));
        // With the rules disabled, neither the event nor the property is logged, so the count
        // stays at the single entry from before.
        EventRules.enabled = false;
        logger.logEvent("open", bundle("k"));
        logger.setUserProperty("v");
        assertEquals(1, logged().size());
    }

    @Test
    public void throwingHandler_alwaysThrows() {
        assertThrows(NullPointerException.class, () -> ThrowingCallbackHandler.INSTANCE.handle(new eventbus.Event()));
    }
}
