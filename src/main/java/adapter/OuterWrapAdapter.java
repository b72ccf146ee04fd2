package adapter;

import android.content.Context;
import android.view.View;

/** The contract between a wrapping list adapter and the factories of its extra (loading/state) views. */
public final class OuterWrapAdapter {

    private OuterWrapAdapter() {
    }

    /** Makes (or reuses convertView as) the extra view for the given state. */
    public interface ViewFactory {
        View getView(Host adapter, View convertView, int position);
    }

    /** What the wrapping adapter hands a factory: its context and the action that retries loading. */
    public interface Host {
        Context getContext();

        Runnable getRetryAction();
    }
}
