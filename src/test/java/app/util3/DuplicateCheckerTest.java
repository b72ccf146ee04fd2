package app.util3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.BiddedFeedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import app.map.RegisteredHolder;

@RunWith(RobolectricTestRunner.class)
public class DuplicateCheckerTest {

    private static RegisteredHolder<Object> loaded(Object ad) {
        RegisteredHolder<Object> holder = new RegisteredHolder<>();
        holder.setValue(ad);
        return holder;
    }

    @Test
    public void sameSlotAndRequestIdIsDuplicateOthersAreNot() {
        String request = UUID.randomUUID().toString();

        assertFalse(DuplicateChecker.isDuplicate(loaded(new BiddedFeedAd("slot9", request))));
        assertTrue(DuplicateChecker.isDuplicate(loaded(new BiddedFeedAd("slot9", request))));
        assertFalse(DuplicateChecker.isDuplicate(loaded(new BiddedFeedAd("slot9", request + "b"))));

        // no request id (or not an ad holder): never counted as a duplicate
        assertFalse(DuplicateChecker.isDuplicate(loaded(new BiddedFeedAd("slot9", null))));
        assertFalse(DuplicateChecker.isDuplicate(loaded(new BiddedFeedAd("slot9", null))));
        assertFalse(DuplicateChecker.isDuplicate("not an ad"));
    }
}
