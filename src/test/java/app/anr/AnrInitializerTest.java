package app.anr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.aegis.verbanr.VerbAnrHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AnrInitializerTest {

    @Test
    public void monitoringDumpsStacksUnderCacheDirByDefault() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AnrConfig config = new AnrConfig();
        config.context = app;
        AnrInitializer initializer = new AnrInitializer();

        AnrInitializer.startMonitoring(initializer, config);

        File dir = new File(app.getCacheDir(), "tktp_anr");
        assertTrue(dir.isDirectory());
        assertEquals(dir, initializer.handler.processDir);
        assertSame(config, initializer.handler.config);
        assertSame(initializer.handler, VerbAnrHandler.instance);
    }

    @Test
    public void configuredDirIsCreatedButAFileIsRefused() throws Exception {
        File base = RuntimeEnvironment.getApplication().getFilesDir();
        AnrConfig config = new AnrConfig();
        config.processDir = new File(base, "anr/dumps").getPath();
        AnrInitializer initializer = new AnrInitializer();

        AnrInitializer.startMonitoring(initializer, config);
        assertTrue(new File(base, "anr/dumps").isDirectory());

        File plainFile = new File(base, "not-a-dir");
        assertTrue(plainFile.createNewFile());
        config.processDir = plainFile.getPath();
        try {
            AnrInitializer.startMonitoring(initializer, config);
            fail("a file as dump dir must be refused");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }
}
