package app.pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PoolsTest {

    @Test
    public void poolHandsBackReleasedObjectsOnceEach() {
        Pools.Pool<StringBuilder> pool = new Pools.SynchronizedPool<>();
        assertNull(pool.acquire());

        StringBuilder a = new StringBuilder();
        StringBuilder b = new StringBuilder();
        assertTrue(pool.release(a));
        assertFalse(pool.release(a));
        assertTrue(pool.release(b));

        assertSame(a, pool.acquire());
        assertSame(b, pool.acquire());
        assertNull(pool.acquire());

        pool.release(a);
        pool.destroy();
        assertNull(pool.acquire());
    }
}
