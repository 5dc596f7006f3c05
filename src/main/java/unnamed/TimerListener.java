/*
 * Receives ticks with the milliseconds elapsed since start, pauses excluded, and a finish call
 * once elapsed time reaches the duration.
 */
package unnamed;

public interface TimerListener {

    void onProgress(long elapsed);
    void onFinished();
}
