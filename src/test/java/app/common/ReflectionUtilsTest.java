package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReflectionUtilsTest {

    @Test
    public void readsFieldsAndCallsMethodsDeclaredUpTheViewHierarchy() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setText("Go");

        // mText is a private field of TextView, Button's superclass
        CharSequence text = ReflectionUtils.getFieldValue(button, "mText");
        assertEquals("Go", text.toString());

        CharSequence called = ReflectionUtils.invokeMethod(button, "getText", new Class<?>[0], new Object[0]);
        assertEquals("Go", called.toString());
    }

    @Test
    public void unknownNamesAndNullTargetsGiveNull() {
        Button button = new Button(RuntimeEnvironment.getApplication());

        assertNull(ReflectionUtils.getFieldValue(button, "noSuchField"));
        assertNull(ReflectionUtils.getFieldValue(null, "mText"));
        assertNull(ReflectionUtils.invokeMethod(button, "noSuchMethod", new Class<?>[0], new Object[0]));
        assertNull(ReflectionUtils.invokeMethod(null, "getText", new Class<?>[0], new Object[0]));
    }
}
