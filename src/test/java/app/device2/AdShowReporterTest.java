package app.device2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.anythink.core.api.ATAdInfo;
import com.bytedance.sdk.openadsdk.AdSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads8.AdExtInfo;
import app.map.RegisteredHolder;

@RunWith(RobolectricTestRunner.class)
public class AdShowReporterTest {

    private static AdSlot slotFor(RegisteredHolder<?> holder) {
        return new AdSlot.Builder().setExt(holder.getUuid()).build();
    }

    @Test
    public void showInfoGoesToTheSlotsBiddingReporter() {
        RegisteredHolder<Object> holder = new RegisteredHolder<>();
        AdExtInfo.register(holder);
        ATAdInfo shown = new ATAdInfo("placement-9");

        new AdShowReporter(slotFor(holder)).reportShow(shown);

        AdExtInfo reporter = AdExtInfo.getReporter(holder.getUuid());
        assertEquals(shown.getShowId(), reporter.getAdSlotId());
        assertEquals("placement-9", reporter.getAdName());
        assertEquals(shown.getNetworkFirmId(), reporter.getSourceType());
    }

    @Test
    public void missingShowInfoOrSlotLeavesReporterUntouched() {
        RegisteredHolder<Object> holder = new RegisteredHolder<>();
        AdExtInfo.register(holder);

        new AdShowReporter(slotFor(holder)).reportShow(null);
        new AdShowReporter(null).reportShow(new ATAdInfo("placement-9"));

        AdExtInfo reporter = AdExtInfo.getReporter(holder.getUuid());
        assertNull(reporter.getAdSlotId());
        assertNull(reporter.getAdName());
    }
}
