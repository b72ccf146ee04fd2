package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.m.c0.e;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TaskStackTest {

    @Test
    public void popsLastTaskAndCancelsAllTheRest() {
        List<String> cancelled = new ArrayList<>();
        e first = new e() {
            @Override
            public void ᓥ() {
                cancelled.add("first");
            }
        };
        e second = new e() {
            @Override
            public void ᓥ() {
                cancelled.add("second");
            }
        };
        e third = new e();
        TaskStack stack = new TaskStack();
        stack.push(first);
        stack.push(second);
        stack.push(third);

        assertSame(third, stack.pop());
        stack.cancelAll();

        assertEquals(List.of("first", "second"), cancelled);
        assertTrue(stack.isEmpty());
    }
}
