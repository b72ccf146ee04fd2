/*
 * Object pools: Pool defines acquire, release and destroy, SimplePool keeps released objects in a
 * first-in first-out list, and SynchronizedPool runs each of those calls under a private lock for
 * use across threads.
 */
package app.pool;

import java.util.LinkedList;

public  final class Pools {


    public interface Pool<T> {
        T acquire();

        boolean release(T element);

        void destroy();
    }

    public static class SimplePool<T> implements Pool<T> {
        private final LinkedList<T> mElements = new LinkedList<>();

        private boolean isPooled(T instance) {
            return mElements.contains(instance);
        }

        @Override
        public T acquire() {
            // poll returns the oldest released element, or null when the pool is empty.
            return mElements.poll();
        }

        @Override
        public boolean release(T element) {
            // Rejecting an element already in the list keeps it from being handed out twice; the
            // check is a linear equals scan.
            if (isPooled(element)) {
                return false;
            }
            return mElements.add(element);
        }

        @Override
        public void destroy() {
            mElements.clear();
        }
    }

    public static class SynchronizedPool<T> extends SimplePool<T> {

        private final Object mLock = new Object();

        @Override
        public T acquire() {
            synchronized (mLock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(T element) {
            synchronized (mLock) {
                return super.release(element);
            }
        }

        @Override
        public void destroy() {
            synchronized (mLock) {
                super.destroy();
            }
        }
    }
}
