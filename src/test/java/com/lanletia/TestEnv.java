// Test helper: the backend stub on a free port (backend.url points at it) and Picasso's provider set up as the Android host would.
package com.lanletia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Supplier;

import backend.BackendServer;

public final class TestEnv {
    private static BackendServer backend;

    private TestEnv() {
    }

    /**
     * Call from each test's @Before. Starts the stub once (per Robolectric sandbox), resets its
     * state to the seed, and returns it so the test can read or change that state.
     */
    public static BackendServer setUp() {
        if (backend == null) {
            backend = new BackendServer();
            backend.start(0);
        }
        backend.reset();
        System.setProperty("backend.url", "http://127.0.0.1:" + backend.port() + "/");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.lanletia.com.squareup.picasso");
        // AndroidViewModelFactory keeps the first test's Application in a static (not reset between
        // tests), so later AndroidViewModels would read that app's preferences and stale token.
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return backend;
    }

    /** Runs the main looper (its clock 20 ms a step) until the value is there (not null, not false); 10 s at most. */
    public static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.get();
            if (v != null && !Boolean.FALSE.equals(v)) return v;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /**
     * Waits for a start of this activity and takes it. Robolectric hands back the newest start
     * first; the starts of other activities made by then are dropped, so none is read later.
     */
    public static Intent started(Class<? extends Activity> type) {
        return waitFor(() -> {
            Intent found = null;
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (found == null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found = next;
            return found;
        });
    }
}
