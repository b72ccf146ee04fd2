package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringCacheTest {

    @Test
    public void keepsFreshValuesAndDropsStaleOnes() {
        StringCache.put("city", "Beijing", 60_000);
        assertEquals("Beijing", StringCache.get("city"));

        StringCache.put("old", "x", -1);
        assertNull(StringCache.get("old"));
        assertFalse(StringCache.cache.containsKey("old"));

        StringCache.put("none", null, 60_000);
        assertEquals("", StringCache.get("none"));
        assertNull(StringCache.get(null));
    }
}
