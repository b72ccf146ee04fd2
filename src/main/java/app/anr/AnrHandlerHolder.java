/*
 * Wraps one AnrHandler in an immutable holder so it can be passed around.
 */
package app.anr;

import com.varbto.utils.anr.AnrHandler;

public final class AnrHandlerHolder {
    public final AnrHandler handler;

    public AnrHandlerHolder(AnrHandler handler) {
        this.handler = handler;
    }
}
