/*
 * Callback that receives an elapsed time value on each tick.
 */
package app.anr;

public interface TickListener {
    void onTick(long elapsedTime);
}
