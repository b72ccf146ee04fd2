package result;

import android.content.Intent;

/** Result of an activity started for result. */
public interface ResultCallback {
    void onResult(int resultCode, Intent data);
}
