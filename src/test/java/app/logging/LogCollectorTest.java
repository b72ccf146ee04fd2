package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogCollectorTest {

    private File dir;
    private final List<String> collected = new ArrayList<>();

    @Before
    public void setUp() {
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logs");
        FileLogger.setup(dir.getAbsolutePath(), "20250101.log", "H");
        FileLogger.logMessage("older day");
        FileLogger.setup(dir.getAbsolutePath(), "20250102.log", "H");
        FileLogger.logMessage("crash in map page");
    }

    @Test
    public void newestLogIsHandedOverAndAllLogsAreDeleted() throws Exception {
        LogCollector collector = new LogCollector(dir.getAbsolutePath(), json -> collected.add(json));

        new LogCollectTask(collector).run();

        assertEquals(1, collected.size());
        assertEquals("H, crash in map page\n", new JSONObject(collected.get(0)).getString("error"));
        assertEquals(0, dir.list().length);
    }

    @Test
    public void refusedLogIsKeptAndOlderOnesDeleted() {
        LogCollector collector = new LogCollector(dir.getAbsolutePath(), json -> false);

        new LogCollectTask(collector).run();

        assertTrue(new File(dir, "20250102.log").exists());
        assertFalse(new File(dir, "20250101.log").exists());
    }
}
