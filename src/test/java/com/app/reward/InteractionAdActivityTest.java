package com.app.reward;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InteractionAdActivityTest {

    @Test
    public void theInvisiblePageClosesOnceItsInteractionAdIsOver() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InteractionAdActivity.class)
                .putExtra("", "interaction_code");
        InteractionAdActivity page = Robolectric.buildActivity(InteractionAdActivity.class, intent).setup().get();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(page.isFinishing());
    }
}
