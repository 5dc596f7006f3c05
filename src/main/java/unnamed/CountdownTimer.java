package unnamed;

import android.os.Looper;
import android.os.SystemClock;

/**
 * Main-thread countdown that reports progress every interval and calls onFinished after the
 * duration.
 */
public class CountdownTimer {

    // it just gives us how much milli seconds we wast to wait
    // until call on finish method
    long durationMs;
    /**
     * Holds the start timestamp; after a pause it is moved forward by the paused span so elapsed
     * time excludes it.
     */
    long startMs;
    /**
     * Progress interval in milliseconds.
     */
    long intervalMs = 75;
    boolean paused;
    boolean running;
    // handle message
    private TimerHandler handler;
    private long pauseStartMs;
    TimerListener listener;

    public CountdownTimer(long durationMs) {
        this.durationMs = durationMs;
        handler = new TimerHandler(this, Looper.getMainLooper());
    }

    public void pause() {
        if (running && !paused && handler != null) {
            paused = true;
            pauseStartMs = SystemClock.elapsedRealtime();
            handler.removeMessages(TimerHandler.MSG);
        }
    }

    public void resume() {

        if (running && paused && handler != null) {

            paused = false;

            // Shifting the start by the pause length, e.g. 3000 ms paused, keeps the elapsed time
            // from jumping.
            startMs += SystemClock.elapsedRealtime() - pauseStartMs;
            pauseStartMs = 0;
            handler.sendMessage(handler.obtainMessage(TimerHandler.MSG));
        }
    }

    /**
     * The duration is zeroed, so a later start does nothing until setDuration is called again. That
     * start begins afresh, even if the timer was paused.
     */
    public void reset() {

        // remove message and set duration to zero
        if (handler != null)
            handler.removeMessages(TimerHandler.MSG);

        durationMs = 0;
        running = false;
        paused = false;
    }

    private void startTimer() {
        // A zero or negative duration never starts, so onFinished is never called.
        if (durationMs > 0) {
            running = true;
            if (paused) {
                resume();
            } else {
                // A fresh start takes the current time as its start, clearing earlier progress.
                startMs = SystemClock.elapsedRealtime();
                handler.sendMessage(handler.obtainMessage(TimerHandler.MSG));
            }
        }
    }

    public void setInterval(long interval) {
        intervalMs = interval;
    }

    private void assignListener(TimerListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    public static void start(CountdownTimer counterTimer) {
        counterTimer.startTimer();
    }

    public static void setListener(CountdownTimer counterTimer, TimerListener timerListener) {
        counterTimer.assignListener(timerListener);
    }

    final long getDuration() {
        return durationMs;
    }

    final void setDuration(long newDuration) {
        durationMs = newDuration;
    }


}
