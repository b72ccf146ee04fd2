package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class AssetFilesTest {

    @Test
    public void findsFilesAndTheirSize() throws Exception {
        File file = new File(App.instance.getFilesDir(), "record.json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("{\"a\":1}".getBytes(StandardCharsets.UTF_8));
        }

        assertTrue(AssetFiles.existsAnywhere(file.getPath()));
        assertTrue(AssetFiles.isFilePath(file.getPath()));
        assertEquals(7, AssetFiles.getFileSize(file.getPath()));

        String missing = new File(App.instance.getFilesDir(), "none.json").getPath();
        assertFalse(AssetFiles.existsAnywhere(missing));
        assertFalse(AssetFiles.existsAnywhere(""));
        assertFalse(AssetFiles.isFilePath(App.instance.getFilesDir().getPath()));
        assertEquals(0, AssetFiles.getFileSize(missing));
    }

    @Test
    public void missingAssetReadsAsEmptyAndIsNotCopied() {
        // The callers' asset names are hidden strings (empty here) and the app ships no assets.
        assertEquals("", AssetFiles.readAssetText(""));
        assertEquals("", AssetFiles.readAssetText("accident/none.json"));
        assertFalse(AssetFiles.copyAssets(App.instance, "", App.instance.getFilesDir().getPath()));
    }
}
