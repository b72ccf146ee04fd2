package app.context;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.platform.PictureConfig;

@RunWith(RobolectricTestRunner.class)
public class ContextHolderTest {

    @After
    public void tearDown() {
        ContextHolder.getInstance().setDelegate(null);
    }

    @Test
    public void handsOutTheProvidersContextOnceOneIsSet() {
        Context app = RuntimeEnvironment.getApplication();
        ContextHolder holder = ContextHolder.getInstance();
        assertNull(holder.getContext());
        assertNull(holder.getConfig());

        holder.setDelegate(new ContextProvider() {
            @Override
            public Context getContext() {
                return app;
            }

            @Override
            public PictureConfig getConfig() {
                return null;
            }
        });

        assertSame(app, ContextHolder.getInstance().getContext());
    }
}
