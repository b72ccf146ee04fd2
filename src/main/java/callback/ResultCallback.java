package callback;

import java.util.ArrayList;

/** Result of a pick or save: the chosen items, or cancelled. */
public interface ResultCallback<T> {
    void onResults(ArrayList<T> results);

    void onCancel();
}
