package app.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.app.core.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {

    @Test
    public void findsAppResourcesByName() {
        // The resource type argument is a hidden string (empty here), so the name carries "type/name".
        assertEquals(R.drawable.icon_default_tab, ResourceUtils.findNamedResourceId(App.instance, "drawable/icon_default_tab"));
        assertEquals(R.layout.dialog_input, ResourceUtils.getResourceId(App.instance, "layout/dialog_input"));
        assertEquals(R.drawable.icon_default_tab, ResourceUtils.getIconId(App.instance, "drawable/icon_default_tab"));
        assertNotNull(ResourceUtils.getIconBitmap(App.instance, "drawable/icon_default_tab"));
    }

    @Test
    public void unknownNamesGiveNoResourceAndMissingAssetsNothing() {
        assertEquals(0, ResourceUtils.getResourceId(App.instance, "drawable/no_such_icon"));
        assertEquals(0, ResourceUtils.getResourceId(null, "drawable/icon_default_tab"));
        // no icon by that name and no app icon in the manifest
        assertEquals(App.instance.getApplicationInfo().icon, ResourceUtils.getIconId(App.instance, "drawable/no_such_icon"));
        assertFalse(ResourceUtils.hasAsset(App.instance, "web", "index.html"));
        assertEquals("", ResourceUtils.readAssetText("web/index.html"));
    }
}
