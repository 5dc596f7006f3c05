/*
 * Runs a CountdownTimer's tick loop on the looper it is given. Each message measures elapsed time,
 * reports progress and posts the next tick after intervalMs, until the duration is reached and
 * onFinished is called. It reads and writes the timer's package fields directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

class TimerHandler extends Handler {

    static final int MSG = 1;
    final CountdownTimer timer;

    TimerHandler(CountdownTimer timer, Looper looper) {

        super(looper);
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message message) {

        if (timer.running) {
            // Each pause moves startMs forward, so paused time is left out. For example, a start
            // at 1000, a pause at 4000 and a resume at 6000 give startMs 3000, and a tick at 7000
            // sees 4000 ms.
            long elapsedTime = SystemClock.elapsedRealtime() - timer.startMs;

            DebugLog.logWithTag("CounterHandler", "handleMessage: elapsedTime :" + elapsedTime + ", mDurationMs = " + timer.durationMs);
            if (!timer.paused) {
                if (elapsedTime < timer.durationMs) {
                    if (timer.listener != null) {
                        timer.listener.onProgress(elapsedTime);
                        sendMessageDelayed(Message.obtain(this, TimerHandler.MSG), timer.intervalMs);
                    }
                } else {
                    if (timer.listener != null) {
                        removeMessages(TimerHandler.MSG);
                        // running is cleared before onFinished, so isRunning already reports false
                        // inside the callback.
                        timer.running = false;
                        timer.listener.onFinished();
                    }
                }
            } else {
                // A tick that arrives while paused ends the loop and clears running.
                removeMessages(TimerHandler.MSG);
                timer.running = false;
            }
        }
    }
}
