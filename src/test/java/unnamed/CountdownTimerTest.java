/*
 * Checks the elapsed values CountdownTimer reports against virtual main-looper time. timer()
 * builds a 10 s timer ticking every second whose listener appends each elapsed value to ticks. One
 * test calls resume on a timer that is still running, and the other pauses, resets and restarts it
 * before comparing the recorded list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The timer under the workout screen: what it reports after a resume or a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    /**
     * Collects every onProgress value in order; a new list is made for each test, since JUnit
     * builds a fresh instance per test method.
     */
    private final List<Long> ticks = new ArrayList<>();

    private CountdownTimer timer() {
        CountdownTimer timer = new CountdownTimer(10000);
        timer.setInterval(1000);
        CountdownTimer.setListener(timer, new TimerListener() {
            @Override
            public void onProgress(long elapsed) {
                ticks.add(elapsed);
            }

            @Override
            public void onFinished() {
            }
        });
        return timer;
    }

    @Test
    public void resumeOfATimerThatWasNotPausedChangesNothing() {
        CountdownTimer timer = timer();
        CountdownTimer.start(timer);
        run(3000);
        timer.resume();
        run(1000);
        // A tick of 0 comes at start and then one each second, so 4 s of running gives 0 to 4000;
        // a resume without a pause must add no tick and must not restart the count.
        assertEquals(Arrays.asList(0L, 1000L, 2000L, 3000L, 4000L), ticks);
    }

    @Test
    public void aPausedTimerThatIsResetStartsAfresh() {
        CountdownTimer timer = timer();
        CountdownTimer.start(timer);
        run(3000);
        timer.pause();
        timer.reset();
        timer.setDuration(10000);
        run(5000);
        ticks.clear();
        CountdownTimer.start(timer);
        run(1000);
        // Ticks are cleared first, so the list holds only what follows the restart, which must
        // count from 0 again rather than continue from 3000.
        assertEquals(Arrays.asList(0L, 1000L), ticks);
    }

    /**
     * Advances virtual time by ms, running every main-looper task due within it.
     */
    private static void run(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }
}
