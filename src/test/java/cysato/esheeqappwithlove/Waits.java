/*
 * waitUntil polls a condition while advancing the Robolectric main looper so that posted callbacks
 * run; onWorker runs a task on a new thread, joins it and rethrows its failure in the test.
 */
package cysato.esheeqappwithlove;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app hands database and network work to its own threads and posts the results back to the
 * main thread; tests let the main looper run until the result shows.
 */
final class Waits {
    private Waits() {
    }

    static void waitUntil(BooleanSupplier condition) {
        // The 15-second limit is wall-clock time, and it is checked only while the condition is
        // false.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs on a worker thread, as the app does: Room refuses the main thread. */
    static void onWorker(Runnable work) {
        // A one-slot array lets the lambda hand back a throwable, since captured locals must be
        // effectively final; join makes the write visible here.
        Throwable[] failure = {null};
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }
}
