package data;

import app.ui.corner.ValueListener;

/** Source of one value (e.g. the update info) handed to a listener when loaded. */
public interface DataSource {
    void load(ValueListener listener);
}
