package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void mapSurvivesARoundTripAndBadJsonGivesNull() {
        Map<String, Object> extra = new HashMap<>();
        extra.put("model", "Pixel 8");
        extra.put("sdk", 35);

        String json = JsonUtils.toJson(extra);
        @SuppressWarnings("unchecked")
        Map<String, Object> back = (Map<String, Object>) JsonUtils.fromJson(json,
                new TypeToken<Map<String, Object>>() {}.getType());

        assertEquals("Pixel 8", back.get("model"));
        assertEquals(35.0, (Double) back.get("sdk"), 0.0);
        assertNull(JsonUtils.fromJson("{not json", new TypeToken<Map<String, Object>>() {}.getType()));
    }
}
