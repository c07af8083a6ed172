package com.belsatec.tiyus;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test under Robolectric with the API stand-in started, and waits for the app's
 * background requests while the main looper runs. An exception thrown on a background thread,
 * which would end the app on a device, fails the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void startApiStub() {
        ApiStub.start();
        ApiStub.delay = 0;
        crashes.clear();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                crashes.add(e);
            }
        });
    }

    @After
    public void nothingCrashedInTheBackground() {
        assertEquals(Collections.emptyList(), crashes);
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        idleFor(0);
        return activity;
    }

    // the screen is left before the slowed replies arrive: they must not crash the app
    static void leaveBeforeReplies(Class<? extends Activity> type, Intent intent) {
        ApiStub.delay = 300;
        Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().destroy();
        idleFor(600);
    }

    // pull to refresh: the list empties at once and takes page 1 on the main thread only, and a row
    // tapped before page 1 arrives opens nothing
    static void refreshBeforeTapping(Activity activity, final RecyclerView list, SmartRefreshLayout refresh, int rows)
            throws Exception {
        View shown = row(list, 1);
        ApiStub.delay = 200;
        refresh.autoRefresh();
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 0;
            }
        });
        Thread.sleep(600);
        assertEquals(0, list.getAdapter().getItemCount());
        Intent started = shadowOf(activity).peekNextStartedActivity();
        shown.performClick();
        assertSame(started, shadowOf(activity).peekNextStartedActivity());
        awaitRows(list, rows);
        ApiStub.delay = 0;
    }

    static void idleFor(long millis) {
        for (long time = 0; time <= millis; time += 20)
            step();
    }

    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
    }

    static void awaitRows(final RecyclerView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
        idleFor(100);
    }

    static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idleFor(0);
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // lets background threads work for 20 ms while the main looper's clock moves on as much
    private static void step() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
