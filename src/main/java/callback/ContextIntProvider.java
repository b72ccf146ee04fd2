package callback;

import android.content.Context;

/** Gives an int (e.g. a layout resource id) for a context and a requested kind. */
public interface ContextIntProvider {
    int provide(Context context, int kind);
}
