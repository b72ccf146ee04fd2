package app.ui.corner;

import com.app.core.Value;

/**
 * Callback interface with one method, receiving each Value that is delivered to it.
 */
public interface ValueListener {
    void onValue(Value value);
}
