/*
 * Creates threads that all carry the name "Verbanr", so background work is identifiable.
 */
package app.anr;

import java.util.concurrent.ThreadFactory;

public final class AnrThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "Verbanr");
    }

}
