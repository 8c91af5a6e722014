/*
 * Tests AppSetIdTask running three kinds of work (a plain Runnable, an AppSetIdStore and a
 * PendingReset), plus the two thread factories. The store test seeds the "app_set_id_storage"
 * preferences, runs the store through the task, then checks which keys remain.
 */
package app.executors;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.exam.PendingReset;
import app.exam.ResetTarget;
import appset.AppSetIdStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSetIdTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void runnable_runsAtDefaultPriority() {
        // A one-element array, so the lambda can write the priority it reads.
        int[] seen = {-1};
        // The thread is lowered to background priority first, so reading the default priority
        // inside the runnable shows the task set it before calling the runnable.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        new AppSetIdTask(() -> seen[0] = Process.getThreadPriority(Process.myTid())).run();
        assertEquals(Process.THREAD_PRIORITY_DEFAULT, seen[0]);
    }

    /**
     * Clears the preferences and writes an id plus, unless lastUsed is null, a last-used time in
     * epoch milliseconds. It then runs the store through the task and returns the same preferences
     * for inspection. Clearing first keeps a later call in the same test from seeing keys from an
     * earlier one.
     */
    private SharedPreferences storeWith(Long lastUsed) {
        SharedPreferences prefs = app.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = prefs.edit().clear().putString("app_set_id", "id");
        if (lastUsed != null) e.putLong("app_set_id_last_used_time", lastUsed);
        e.commit();
        new AppSetIdTask(new AppSetIdStore(app)).run();
        return prefs;
    }

    @Test
    public void store_clearsOnlyExpiredId() {
        // A last-used time of 1 ms after the epoch counts as expired, so both keys are removed.
        // The current time keeps the id, and a missing time keeps it too.
        SharedPreferences prefs = storeWith(1L);
        assertFalse(prefs.contains("app_set_id") || prefs.contains("app_set_id_last_used_time"));
        assertTrue(storeWith(System.currentTimeMillis()).contains("app_set_id"));
        assertTrue(storeWith(null).contains("app_set_id"));
    }

    @Test
    public void pendingReset_clearsPendingBeforeRefresh() {
        List<Object> seen = new ArrayList<>();
        ResetTarget target = new ResetTarget() {
            @Override
            public void refresh() {
                // Records what the field holds at the moment refresh runs.
                seen.add(pending);
            }
        };
        target.pending = new PendingReset(target);
        new AppSetIdTask(target.pending).run();
        // Refresh ran exactly once and already saw pending as null, so the reset clears the field
        // before it refreshes.
        assertEquals(1, seen.size());
        assertNull(seen.get(0));
    }

    @Test
    public void threadFactories_nameThreadsAndRunTasks() throws Exception {
        CountingThreadFactory counting = new CountingThreadFactory("pool");
        // The counting factory appends a zero-based index in brackets, one number per thread made:
        // "pool[0]", then "pool[1]".
        assertEquals("pool[0]", counting.newThread(() -> {}).getName());
        assertEquals("pool[1]", counting.newThread(() -> {}).getName());
        boolean[] ran = {false};
        Thread t = new NamedThreadFactory("worker").newThread(() -> ran[0] = true);
        assertEquals("worker", t.getName());
        t.start();
        // join makes the main thread wait, so ran[0] is read only after the worker has written it.
        t.join();
        assertTrue(ran[0]);
    }
}
